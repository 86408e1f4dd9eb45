/*
 * Component that initializes Fresco with this app's image pipeline settings when the application
 * is created.
 */
package com.dradatec.haoshua.base.fresco;

import android.app.Application;

public class FrescoComponent implements Component {

    @Override
    public void onAppCreate(Application application) {
        FrescoInitialize.initialize(application);
    }

}
