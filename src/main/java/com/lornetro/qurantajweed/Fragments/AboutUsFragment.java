/*
 * Shows the about-us layout inside a host activity and logs a screen-view analytics event when the
 * fragment is created. It applies a light typeface, taken from the application object, to two of
 * the layout's text views. A short toast appears each time the fragment resumes.
 */
package com.lornetro.qurantajweed.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lornetro.AdsInterstitialAdMobAnalytics.AnalyticSingaltonClass;
import com.lornetro.GlobalClass;
import com.lornetro.qurantajweed.R;

public class AboutUsFragment extends Fragment {

    /**
     * Filled in onCreate from the application context; onCreateView reads its hRobotoLight
     * typeface, so onCreate must run first.
     */
    GlobalClass globalClass;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the app's application class is GlobalClass.
        globalClass= (GlobalClass) getActivity().getApplicationContext();
        AnalyticSingaltonClass.getInstance(getContext()).sendScreenAnalytics(getString(R.string.analytics_about_us));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the XML root's layout params are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_about_us, null);
        TextView txt_about2 = (TextView) view.findViewById(R.id.txt_about_two);
        TextView txt_about3 = (TextView) view.findViewById(R.id.txtAboutThree);
        txt_about2.setTypeface(globalClass.hRobotoLight);
        txt_about3.setTypeface(globalClass.hRobotoLight);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        Toast.makeText(getContext(),"about us",Toast.LENGTH_SHORT).show();


    }
}
