/*
 * Runs the splash screen: it logs analytics events, wires the vote and privacy buttons to open
 * external links, and wires a start button. The first tap on the start button only loads an
 * interstitial ad (when USE_PUB is on) and sets a flag. Every later tap launches MainActivity. The
 * +1 button is initialized again on each resume. The bundle field is shared and replaced with an
 * empty bundle before each logged event, so events carry no parameters.
 */
package com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline.config.AppConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.plus.PlusOneButton;
import com.google.firebase.analytics.FirebaseAnalytics;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener{

    private FirebaseAnalytics mFirebaseAnalytics;
    private Bundle bundle;
    private Button btnPolicy;
    private InterstitialAd interstitialAdmob;
    private ImageButton ibStart;
    private PlusOneButton mPlusOneButton;
    /**
     * Stays false until the first start tap and is never reset in this class, so only that first
     * tap can trigger an ad; it is not saved, so a recreated activity starts at false again.
     */
    private boolean mIsButtonPressed = false;
    /** Request code for the +1 button. */
    private static final int PLUS_ONE_REQUEST_CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, which is why this comes ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        bundle = new Bundle();
        mFirebaseAnalytics.logEvent("splash_activity", bundle);

        mPlusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);
        ibStart = (ImageButton) findViewById(R.id.ibStart);
        btnPolicy = (Button) findViewById(R.id.btnPolicy);
        Button btnVote = (Button) findViewById(R.id.btnVote);

        btnVote.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bundle = new Bundle();
                mFirebaseAnalytics.logEvent("vote_button", bundle);
                Intent intentAbout = new Intent(Intent.ACTION_VIEW);
                intentAbout.setData(Uri.parse(AppConfig.LINK_ABOUT));

                //---vérification de l'existence d'une application qui tente d'ouvrir ce lien---//
                if (getPackageManager().queryIntentActivities(intentAbout,0).size() > 0) {
                    startActivity(intentAbout);
                } else {
                    Toast.makeText(SplashActivity.this, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                }

            }
        });

        btnPolicy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bundle = new Bundle();
                mFirebaseAnalytics.logEvent("privacy_button", bundle);
                Intent intentPrivacy = new Intent(Intent.ACTION_VIEW);
                intentPrivacy.setData(Uri.parse(AppConfig.LINK_PRIVACY));

                //---vérification de l'existence d'une application qui tente d'ouvrir ce lien---//
                if (getPackageManager().queryIntentActivities(intentPrivacy,0).size() > 0) {
                    startActivity(intentPrivacy);
                } else {
                    Toast.makeText(SplashActivity.this, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                }

            }
        });

        // Runs last, after the views are looked up, because it uses ibStart.
        activateButton();
    }

    /**
     * Activate the ImageButton and link an OnClick listener events
     */
    private void activateButton() {
        // Set up the ImageButton with the activity as OnClickListener
        ibStart.setOnClickListener(this);
        ibStart.setImageResource(R.drawable.click_start);
    }

    /**
     * Only function needed for an OnClickListener
     * @param view the current being manipulated
     */
    @Override
    public void onClick(View view) {
        // Example: tap one with USE_PUB true starts an ad load and sets the flag, tap two opens
        // MainActivity; with USE_PUB false the first tap shows nothing and only the second one
        // navigates.
        if (!mIsButtonPressed){
            if (AppConfig.USE_PUB){
                // display pub to the screen
                loadInterstitialAdmob();
            }
            // Store the current state
            mIsButtonPressed = true;

        } else {
            // Later clicks open the main screen
            Intent mainScreenIntent = new Intent(this, MainActivity.class);
            startActivity(mainScreenIntent);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume so the button state is refreshed whenever the user returns to this
        // screen.
        mPlusOneButton.initialize(AppConfig.LINK_ABOUT, PLUS_ONE_REQUEST_CODE);
    }

    private void loadInterstitialAdmob(){
        // A new ad object is built per call; because of the click flag this happens at most once
        // per activity instance.
        interstitialAdmob = new InterstitialAd(this);
        interstitialAdmob.setAdUnitId(AppConfig.ADS_ADMOB_MAIN_INTER_KEY);
        interstitialAdmob.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded() {
                // Showing from onAdLoaded is what makes the ad appear at all, since show has
                // nothing to display before loading finishes; failures and closes are ignored,
                // leaving the user on the splash screen.
                interstitialAdmob.show();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        interstitialAdmob.loadAd(new AdRequest.Builder().build());
    }
}
