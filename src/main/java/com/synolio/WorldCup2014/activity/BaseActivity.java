/*
 * Base activity that hides the framework action bar on Honeycomb and later, printing any exception
 * instead of failing. It does this before super.onCreate, then stores itself in self.
 */
package com.synolio.WorldCup2014.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
    public BaseActivity self ;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                getActionBar().hide();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        self = this;
    }
}
