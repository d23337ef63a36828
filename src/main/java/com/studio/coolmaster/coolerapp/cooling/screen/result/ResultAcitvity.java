/*
 * Result screen after a function has run. It reads the function from the int extra through
 * ScreenFunction.fromValue and titles the toolbar and heading with that function, or with the app
 * name. It lists every clean/boost and security function except the one that ran, with a
 * ResultFunctionClickListener that gets this activity. The toolbar starts transparent, and the
 * ResultAnimationListener on the done animation, which also gets this activity, handles what
 * follows. Leaving the screen posts a RefreshEvent.
 */
package com.studio.coolmaster.coolerapp.cooling.screen.result;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.adapter.FunctionAdapter;

import java.util.ArrayList;
import java.util.List;

import app.result.listeners.ResultAnimationListener;
import app.result.listeners.ResultFunctionClickListener;
import modules.cooler.app.shared.core.event.bus.EventDispatcher;
import modules.cooler.app.shared.core.event.bus.messages.RefreshEvent;
import modules.cooler.app.shared.core.screen.BaseActivity;
import modules.cooler.app.shared.core.utils.ScreenFunction;

/**
 * Shown after a function ran: a done animation, then (after an interstitial, at most once a minute)
 * the function's congratulation animation, what was done and the other functions to try.
 */
public class ResultAcitvity extends BaseActivity {
    public static final String EXTRA_FUNCTION = "data open result screen";

    public LottieAnimationView imgDone;
    public LottieAnimationView imCongratulation;
    public View llDone;
    public View scvInfor;
    public View llBackground;
    public View llToolbar;
    /** The function that ran, or null when the intent names none. */
    public ScreenFunction.ScreenFunctionType screenFunction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        screenFunction = ScreenFunction.fromValue(getIntent().getIntExtra(EXTRA_FUNCTION, 0));
        imgDone = findViewById(R.id.img_done);
        imCongratulation = findViewById(R.id.im_congratulation);
        llDone = findViewById(R.id.ll_done);
        scvInfor = findViewById(R.id.scv_infor);
        llBackground = findViewById(R.id.ll_background);
        llToolbar = findViewById(R.id.ll_toolbar);
        // The toolbar starts fully transparent, and this class never raises the alpha again.
        llToolbar.setAlpha(0f);

        // A null function falls back to the app name, so both titles always get a text.
        String title = screenFunction != null ? getString(screenFunction.title) : getString(R.string.app_name);
        ((TextView) findViewById(R.id.tv_toolbar)).setText(title);
        ((TextView) findViewById(R.id.tv_result_title)).setText(title);
        findViewById(R.id.im_back_toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Example: after PHONE_BOOST, every other entry of the two groups is kept. With a null
        // function nothing matches, so all entries are listed; a type found in both groups appears
        // twice.
        List<ScreenFunction.ScreenFunctionType> suggested = new ArrayList<>();
        for (ScreenFunction.ScreenFunctionType[] group : new ScreenFunction.ScreenFunctionType[][]{
                ScreenFunction.cleanBoostFunctions, ScreenFunction.securityFunctions}) {
            for (ScreenFunction.ScreenFunctionType type : group) {
                if (type != screenFunction) {
                    suggested.add(type);
                }
            }
        }
        // toArray with a zero-length array returns a new array sized to the list.
        FunctionAdapter adapter = new FunctionAdapter(suggested.toArray(new ScreenFunction.ScreenFunctionType[0]),
                ScreenFunction.Orientation.VERTICAL);
        // The click listener gets this activity rather than the fragment-style callback used on
        // the home page.
        adapter.listener = new ResultFunctionClickListener(this);
        ((RecyclerView) findViewById(R.id.rcv_function)).setAdapter(adapter);

        // What happens after the done animation is left to this listener, which holds the activity
        // and its public views.
        imgDone.addAnimatorListener(new ResultAnimationListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The function may have freed memory or storage: the home page reads its figures again.
        EventDispatcher.getInstance().post(new RefreshEvent());
    }
}
