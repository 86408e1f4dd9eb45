/*
 * Reads recipient, subject, copy and body text from four input fields and, when send is tapped,
 * passes them to another app through an ACTION_SEND chooser. The fields are read only at click
 * time, and this screen sends nothing itself.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.activity.HSBaseActivity;

public class SendMailActivity extends HSBaseActivity{
    String myReciver; //收件人
    String mySubject; //邮件主题
    String myCc;      //抄送者
    String myBody;	  //邮件内容

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_mail);

        EditText reciver = (EditText)findViewById(R.id.reciver);
        EditText subject = (EditText)findViewById(R.id.subject);
        EditText cc = (EditText)findViewById(R.id.cc);
        EditText body = (EditText)findViewById(R.id.body);

        Button send = (Button) findViewById(R.id.send);
        send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 点击时读取用户输入的内容
                myReciver = reciver.getText().toString();
                mySubject = subject.getText().toString();
                myCc = cc.getText().toString();
                myBody = body.getText().toString();
                // Recipient and copy go into one-element arrays because these extras take string
                // arrays; an empty field is still passed as an empty string.
                Intent data=new Intent(Intent.ACTION_SEND);
                data.setType("plain/text");
                data.putExtra(Intent.EXTRA_EMAIL, new String[]{myReciver});
                data.putExtra(Intent.EXTRA_CC, new String[]{myCc});
                data.putExtra(Intent.EXTRA_SUBJECT, mySubject);
                data.putExtra(Intent.EXTRA_TEXT, myBody);
                // The chooser asks the user which app to use every time.
                startActivity(Intent.createChooser(data, "标题") );
            }
        });

    }


}
