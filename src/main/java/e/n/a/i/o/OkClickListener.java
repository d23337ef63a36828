/*
 * Handles OK on the security question screen. An empty answer is refused. Otherwise the chosen
 * question and the answer are joined into one string, which is stored when
 * fragment.isChangingQuestion is set and compared with the stored one when it is not.
 */
package e.n.a.i.o;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.security.applock.ui.main.MainActivity;
import com.security.applock.ui.password.PasswordActivity;
import com.security.applock.ui.question.QuestionConfirmFragment;
import com.security.applock.util.LockPreferences;
import com.studio.coolmaster.coolerapp.cooling.R;

import e.n.a.e.QuestionFragmentBinding;

/**
 * Saves the question and answer under "question anser" (on the first run with the new pattern,
 * then opens the lock home), or checks them: a right answer lets the user set a new password
 * (request 3).
 */
public final class OkClickListener implements View.OnClickListener {
    public final QuestionConfirmFragment fragment;

    public OkClickListener(QuestionConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        QuestionFragmentBinding binding = (QuestionFragmentBinding) fragment.binding;
        String answer = binding.edtAnswer.getText().toString();
        if (answer.isEmpty()) {
            fragment.showMessage(fragment.getString(R.string.answer_blank));
            return;
        }
        // No tag means nothing was picked from the menu, so the first question is assumed.
        Object question = binding.tvQuestion.getTag();
        // The resource entry name of the question id, a colon, then the answer: the item whose id
        // is named password_question_02 with the answer "rex" gives "password_question_02:rex".
        String value = fragment.getResources().getResourceEntryName(question == null ? R.id.password_question_01 : (Integer) question)
                + ":" + answer;
        FragmentActivity activity = fragment.requireActivity();
        if (fragment.isChangingQuestion) {
            LockPreferences.preferences.edit().putString("question anser", value).apply();
            fragment.showMessage(fragment.getString(R.string.password_answer_set_toast));
            // When a pattern was passed in, it is stored and the PIN emptied before the lock home
            // opens; in both cases the activity then ends with RESULT_OK.
            if (fragment.patternCode != null) {
                LockPreferences.preferences.edit().putString("pattern code", fragment.patternCode).putString("pin code", "").apply();
                fragment.startActivity(new Intent(activity, MainActivity.class));
            }
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (value.equals(LockPreferences.preferences.getString("question anser", ""))) {
            fragment.startActivityForResult(new Intent(activity, PasswordActivity.class).setAction(LockPreferences.isPatternMode()
                    ? "action set up pattern code when change" : "action set up pin code when change"), 3);
        } else {
            fragment.showMessage(fragment.getString(R.string.answer_question_error));
        }
    }
}
