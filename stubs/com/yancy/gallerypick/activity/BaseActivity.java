/* Stand-in for GalleryPick's com.yancy.gallerypick.activity.BaseActivity (not served by any registry): a small
   working replacement written from the app's calls. Four app activities extend it and use only what an
   AppCompatActivity has (onCreate, onDestroy, getIntent, getWindow, getResources, startActivity, setResult,
   finish), so it adds nothing. */
package com.yancy.gallerypick.activity;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
