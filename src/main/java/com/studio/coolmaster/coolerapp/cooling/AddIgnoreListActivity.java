/*
 * Lists the running apps that are not yet on the ignore list, lets the user tick some, and saves
 * the ticked packages to the ignore-list database before reopening IgnoreListActivity. onCreate
 * builds addIgnoreArrayList from HomeScreen.runningList, filtered against
 * IgnoreListActivity.ignoreList, and attaches the adapter after a short delay. Each row tap flips
 * that item's chk flag and keeps mSelectedPositions in step, and the add button is enabled only
 * while that list is non-empty. The add button's handler then reads those positions back into
 * addIgnoreArrayList. RecyclerTouchListener and ClickListener are a separate tap and long-press
 * helper for a RecyclerView.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.studio.coolmaster.coolerapp.cooling.adaptors.IgnoreListAdaptor;
import com.studio.coolmaster.coolerapp.cooling.database.IgnorList_DataBase;
import com.studio.coolmaster.coolerapp.cooling.dtos.RunningItem;
import com.studio.coolmaster.coolerapp.cooling.utils.Utils;

import java.util.ArrayList;

public class AddIgnoreListActivity extends Activity implements View.OnClickListener {

    private TextView title, addAppInstTxt;
    Context context;
    private RelativeLayout backlay, bannerAdLay, headlay;
    private Button addBtn;
    private ListView addIgnoreList;
    IgnoreListAdaptor rAdaptor;
    /**
     * Backs the adapter, so indexes here equal ListView row positions; mSelectedPositions stores
     * indexes into this list.
     */
    public ArrayList<RunningItem> addIgnoreArrayList = new ArrayList<>();
    private ImageView shadowImg;
    private Handler handler = new Handler();
    /**
     * Delay in milliseconds before the adapter is attached; until then the list shows no rows.
     */
    private static final int INITIAL_DELAY_MILLIS = 100;
    /**
     * Holds the row positions whose item is currently ticked. A position is added when its row
     * becomes checked and removed when it is unchecked, so toggling never stores the same position
     * twice.
     */
    ArrayList<Integer> mSelectedPositions = new ArrayList<>();
    LinearLayout adContainer;
    private RelativeLayout dummyBannerContainer;

    private InterstitialAd InterstilAds;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();

        setContentView(R.layout.add_ignore_list);

        context = AddIgnoreListActivity.this;

        try {


            title = (TextView) findViewById(R.id.title);
            addAppInstTxt = (TextView) findViewById(R.id.addAppInstTxt);
            addIgnoreList = (ListView)
                    findViewById(R.id.addIgnoreList);

            title.setTypeface(App.RobotoRegular);
            addAppInstTxt.setTypeface(App.RobotoRegular);

            backlay = (RelativeLayout) findViewById(R.id.backlay);
            backlay.setOnClickListener(AddIgnoreListActivity.this);

            addBtn = (Button) findViewById(R.id.addBtn);
            addBtn.setOnClickListener(AddIgnoreListActivity.this);


            bannerAdLay = (RelativeLayout) findViewById(R.id.bannerAdLay);
            dummyBannerContainer = (RelativeLayout) findViewById(R.id.dummy_banner_container);
            adContainer = (LinearLayout) findViewById(R.id.banner_container);

            // The banner area is shown only with a network connection, and a new interstitial is
            // requested only when a shared one exists but has not finished loading.
            if (Utils.isNetworkConnected(context)) {
                bannerAdLay.setVisibility(View.VISIBLE);
                Utils.showFbBannerAd(context, adContainer,dummyBannerContainer);

                if (Utils.interstitialAd != null && !Utils.interstitialAd.isAdLoaded()) {
                    InterstilAds = Utils.forLoadInterstitial(context);
                }

            } else bannerAdLay.setVisibility(View.GONE);

            addIgnoreArrayList.clear();

            // An empty running list falls back to a copy of the original list; sharing the object
            // would let the next scan's clear() of either list empty both.
            if (HomeScreen.runningList.size() == 0)
                HomeScreen.runningList = new ArrayList<>(HomeScreen.originalArrayList);

            for (int i = 0; i < HomeScreen.runningList.size(); i++) {
                try {
                    RunningItem dto = HomeScreen.runningList.get(i);

                    // Keeps only items for which Utils.contain does not return 1 against the
                    // current ignore list. Each kept item has its tick cleared, so a flag left set
                    // from an earlier screen does not show as selected.
                    if (Utils.contain(IgnoreListActivity.ignoreList, dto.getPak()) != 1) {
                        dto.setChk(false);
                        addIgnoreArrayList.add(dto);
                    }

                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Posted on the main-thread handler, so the adapter is built about 100 ms after
            // onCreate, over the list that is already filtered.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rAdaptor = new IgnoreListAdaptor(AddIgnoreListActivity.this, R.layout.running_item, addIgnoreArrayList);
                    addIgnoreList.setAdapter(rAdaptor);
                }
            }, INITIAL_DELAY_MILLIS);


            addIgnoreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {

                        // Flips the tapped item's checked state; the new state then decides
                        // whether the position is added or removed below.
                        if (addIgnoreArrayList.get(position).isChk()) {
                            addIgnoreArrayList.get(position).setChk(false);

                        } else {
                            addIgnoreArrayList.get(position).setChk(true);
                        }

                        if (addIgnoreArrayList.get(position).isChk()) {
                            mSelectedPositions.add(position);

                        } else {
                            // The cast selects remove(Object), which removes the value equal to
                            // position rather than the element at that index. With [0, 3] and
                            // position 3, the value 3 is removed, while remove(int) would look for
                            // index 3 and throw.
                            mSelectedPositions.remove((Object) position);

                        }

                        // Enabled state and colour follow the selection count: disabled and greyed
                        // at zero, active otherwise.
                        if (mSelectedPositions.size() == 0) {
                            addBtn.setEnabled(false);
                            addBtn.setBackgroundColor(getResources().getColor(R.color.disable));
                        } else {
                            addBtn.setEnabled(true);
                            addBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Redraws the rows so each checkbox shows the item's new chk
                                    // value.
                                    rAdaptor.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (IllegalStateException ex) {
                        ex.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            headlay = (RelativeLayout) findViewById(R.id.header);
            shadowImg = (ImageView) findViewById(R.id.shadowimg);

            // Elevation draws the header shadow on API 21 and above; older versions show a
            // separate shadow image instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                headlay.setElevation(10);

            } else {
                shadowImg.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any failure during setup is only logged, so the screen can stay partly built.
            Log.e("Exception", "RunningApps: " + e.getMessage());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backlay:
                back();
                break;

            case R.id.addBtn:
                try {
                    // Resolves each stored position to its item, clears its tick and inserts its
                    // package, opening a new database helper per item. back() runs only if every
                    // insert completes without throwing.
                    for (int i = 0; i < mSelectedPositions.size(); i++) {

                        RunningItem dto = addIgnoreArrayList.get(mSelectedPositions.get(i));
                        dto.setChk(false);
                        IgnorList_DataBase helper = new IgnorList_DataBase(context);
                        helper.insertPak(dto.getPak());
                    }

                    back();
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            resume();
        } catch (Exception e) {
            Log.e("Exception", "RunningApps onResume: " + e.getMessage());
        }


    }

    public void resume() {
    }

    /**
     * Opens IgnoreListActivity with a slide-right animation and finishes this screen, so the list
     * screen is rebuilt and shows newly added entries.
     */
    public void back() {
        startActivity(new Intent(context, IgnoreListActivity.class));
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        this.finish();
    }

    @Override
    public void onBackPressed() {

        // The system back key goes through back() too, so it also reopens IgnoreListActivity with
        // the same animation.
        back();
        super.onBackPressed();

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Turns touches on a RecyclerView into click and long-click callbacks, passing the child view
     * under the finger and its position to a ClickListener.
     */
    static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private AddIgnoreListActivity.ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final AddIgnoreListActivity.ClickListener clickListener) {
            this.clickListener = clickListener;

            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes the detector report the up event of a single tap, which
                    // is the signal onInterceptTouchEvent uses to fire onClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Finds the row from the press coordinates; a press on empty space gives null
                    // and no callback.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            try {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                    clickListener.onClick(child, rv.getChildPosition(child));
                }
            } catch (Exception ex) {
                Log.e("Exception", "RunningApps onInterceptTouchEvent: " + ex.getMessage());
            }


            // Always returns false, so the RecyclerView keeps handling scrolling and its own
            // touches; the listener only watches.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }


    /**
     * Callback for RecyclerTouchListener, giving the touched child view and its position for a tap
     * or a long press.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
