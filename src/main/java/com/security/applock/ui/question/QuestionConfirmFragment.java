/*
 * Shows the stored security question so the user can answer it, or in change mode lets them save a
 * new one. The framework calls createBinding to build the view binding, then setupViews reads the
 * fragment arguments and the stored preference, then bindListeners hands the menu icon and confirm
 * button to listener classes that hold this fragment. The public fields set in setupViews are the
 * state those listeners can read. onActivityResult closes the host activity once a later step
 * reports success.
 */
package com.security.applock.ui.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.security.applock.ui.BaseFragment;
import com.security.applock.util.LockPreferences;
import com.studio.coolmaster.coolerapp.cooling.R;

import e.n.a.e.QuestionFragmentBinding;
import e.n.a.i.o.MenuClickListener;
import e.n.a.i.o.OkClickListener;

public class QuestionConfirmFragment extends BaseFragment {
    /**
     * Stays -1 unless the "change question" argument is present; only the value 2 changes
     * behaviour here.
     */
    public int changeQuestionMode = -1;
    /**
     * Read from the "pattern code" argument; stays null when the fragment has no arguments.
     */
    public String patternCode;
    /**
     * Set true only when changeQuestionMode is 2, and never reset to false in this class.
     */
    public boolean isChangingQuestion;

    /**
     * Only a successful result for request code 3 (a new password set after a right answer) is
     * acted on: it closes the recovery. Other codes and cancelled results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            requireActivity().finish();
        }
    }


    /**
     * Looks up seven required views in a fixed order and stops at the first one that is missing.
     * The root is cast to ConstraintLayout, so the layout's top element must be that type.
     */
    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        // Holds the id currently looked up so a missing view can be reported by name
        int id = R.id.btn_ok;
        AppCompatTextView btnOk = (AppCompatTextView) view.findViewById(R.id.btn_ok);
        if (btnOk != null) {
            id = R.id.edt_answer;
            MaterialEditText edtAnswer = (MaterialEditText) view.findViewById(R.id.edt_answer);
            if (edtAnswer != null) {
                id = R.id.im_menu;
                AppCompatImageView imMenu = (AppCompatImageView) view.findViewById(R.id.im_menu);
                if (imMenu != null) {
                    id = R.id.ll_top;
                    ConstraintLayout llTop = (ConstraintLayout) view.findViewById(R.id.ll_top);
                    if (llTop != null) {
                        id = R.id.tv_question;
                        AppCompatTextView tvQuestion = (AppCompatTextView) view.findViewById(R.id.tv_question);
                        if (tvQuestion != null) {
                            id = R.id.tv_title_answer;
                            AppCompatTextView tvTitleAnswer = (AppCompatTextView) view.findViewById(R.id.tv_title_answer);
                            if (tvTitleAnswer != null) {
                                id = R.id.tv_title_question;
                                TextView tvTitleQuestion = (TextView) view.findViewById(R.id.tv_title_question);
                                if (tvTitleQuestion != null) {
                                    return new QuestionFragmentBinding((ConstraintLayout) view, btnOk, edtAnswer, imMenu,
                                            llTop, tvQuestion, tvTitleAnswer, tvTitleQuestion);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so id still holds the resource id of that
        // missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getTitleRes() {
        return R.string.sercurity_question;
    }

    @Override
    public void setupViews() {
        ((QuestionFragmentBinding) binding).btnOk.setText(getResources().getString(R.string.action_confirm));

        // Without arguments the mode keeps its default of -1 and patternCode stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            changeQuestionMode = bundle.getInt("change question", -1);
            patternCode = bundle.getString("pattern code");
        }
        // The stored value is "<question id name>:<answer>"; the menu ids and the strings share that name.
        String stored = LockPreferences.preferences.getString("question anser", "");
        // An empty or colon-free value leaves the question text and tag as the layout set them.
        // indexOf finds the first colon, so for "abc:x:y" the name is "abc" and any later colons
        // belong to the answer.
        if (stored.contains(":")) {
            String name = stored.substring(0, stored.indexOf(':'));
            ((QuestionFragmentBinding) binding).tvQuestion.setText(getResources().getIdentifier(name, "string", requireContext().getPackageName()));
            ((QuestionFragmentBinding) binding).tvQuestion.setTag(getResources().getIdentifier(name, "id", requireContext().getPackageName()));
        }
        // Change mode relabels the confirm button from the confirm text to the save text set
        // above.
        if (changeQuestionMode == 2) {

            isChangingQuestion = true;
            ((QuestionFragmentBinding) binding).btnOk.setText(getString(R.string.save));
        }
    }

    @Override
    public void bindListeners() {
        ((QuestionFragmentBinding) binding).imMenu.setOnClickListener(new MenuClickListener(QuestionConfirmFragment.this));
        ((QuestionFragmentBinding) binding).btnOk.setOnClickListener(new OkClickListener(QuestionConfirmFragment.this));

    }
}
