/*
 * Shows the about-us screen as a standalone activity, inflating the same layout that
 * AboutUsFragment uses and doing nothing more.
 */
package com.lornetro.qurantajweed.Fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lornetro.qurantajweed.R;

public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_about_us);
    }


}
