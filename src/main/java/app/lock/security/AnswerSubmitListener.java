/*
 * Handles the submit button of the security question screen. A non-empty answer is prefixed with
 * the English text of the chosen question, and the combined string is passed through
 * AppUtils.encryptAnswer. In SET_PASS and FIRST_SETUP modes the result is saved to shared
 * preferences. In FORGOT_PASS mode it is compared with the saved value, and on a match
 * GestureCreateLockActivity is started. selectedQuestionId is set beforehand by
 * SecurityMenuItemListener.
 */
package app.lock.security;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Toast;

import com.studio.coolmaster.coolerapp.cooling.R;
import com.studio.coolmaster.coolerapp.cooling.lock.activities.lock.GestureCreateLockActivity;
import com.studio.coolmaster.coolerapp.cooling.lock.activities.setting.SecuritySettingActivity;

import app.cooler.core.main.feature.util.AppUtils;

import java.util.Locale;

public final class AnswerSubmitListener implements View.OnClickListener {
    public final SecuritySettingActivity activity;

    @Override
    public final void onClick(View v) {
        final SecuritySettingActivity activity = this.activity;
        // Only an empty string is rejected, so an answer of spaces passes; toast duration 1 is
        // Toast.LENGTH_LONG.
        if (activity.answerInput.getText().toString().isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.answer_blank), 1).show();
        } else {
            int questionResId = 0;
            StringBuilder stringBuilder = new StringBuilder();
            // The case ids are the menu item ids stored by SecurityMenuItemListener, each mapped
            // to the string holding that question's text.
            switch (activity.selectedQuestionId) {
                case R.id.password_question_01:
                    questionResId = R.string.password_question_01;
                    break;
                case R.id.password_question_02:
                    questionResId = R.string.password_question_02;
                    break;
                case R.id.password_question_03:
                    questionResId = R.string.password_question_03;
                    break;
                case R.id.password_question_04:
                    questionResId = R.string.password_question_04;
                    break;
                case R.id.password_question_05:
                    questionResId = R.string.password_question_05;
                    break;
                case R.id.password_question_06:
                    questionResId = R.string.password_question_06;
                    break;
                case R.id.password_question_07:
                    questionResId = R.string.password_question_07;
                    break;
                case R.id.password_question_08:
                    questionResId = R.string.password_question_08;
                    break;
                case R.id.password_question_09:
                    questionResId = R.string.password_question_09;
                    break;
                default:
                    break;
            }
            // The question text is always taken in English and prefixed to the answer
            String localeName = String.valueOf(Locale.ENGLISH);
            // The activity's configuration is copied and only the copy is set to English, so
            // createConfigurationContext gives English resources without changing the language of
            // the activity's own UI. Using one fixed language keeps the saved string comparable
            // when the answer is checked later under a different device language.
            Configuration qas =  new Configuration(activity.getResources().getConfiguration());
            qas.setLocale(new Locale(localeName));
            Context englishContext = activity.createConfigurationContext(qas);
            // No separator is inserted: question 03 with answer "blue" becomes that question's
            // English text followed directly by "blue", so the same answer under another question
            // gives a different string.
            String strAnswer = stringBuilder.append(englishContext.getResources().getString(questionResId)).append(activity.answerInput.getText().toString()).toString();
            if (activity.mode == SecuritySettingActivity.SetupMode.SET_PASS) {
                String question = AppUtils.encryptAnswer(strAnswer);
                // The FORGOT_PASS branch reads this same preference key back; apply writes
                // asynchronously.
                AppUtils.sharedPrefs.edit().putString("answer secutiry question", question).apply();
                Toast.makeText(activity, activity.getString(R.string.password_answer_set_toast), 1).show();
                activity.finish();
                return;
            }

            if (activity.mode == SecuritySettingActivity.SetupMode.FORGOT_PASS) {
                // When nothing has been saved, the stored value defaults to an empty string. On a
                // mismatch the input is cleared and the screen stays open for another try.
                if (!AppUtils.sharedPrefs.getString("answer secutiry question", "").equals(AppUtils.encryptAnswer(strAnswer))) {
                    Toast.makeText(activity, activity.getString(R.string.answer_question_error), 1).show();
                    activity.answerInput.setText("");
                    return;
                }
                Intent intent = new Intent(activity, GestureCreateLockActivity.class);
                // Request code 3; the fade transition replaces the default activity animation as
                // this screen closes.
                activity.startActivityForResult(intent, 3);
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                activity.finish();
            } else if (activity.mode == SecuritySettingActivity.SetupMode.FIRST_SETUP) {
                String question = AppUtils.encryptAnswer(strAnswer);
                AppUtils.sharedPrefs.edit().putString("answer secutiry question", question).apply();
                Toast.makeText(activity, activity.getString(R.string.password_answer_set_toast), 1).show();
                activity.finishFirstSetup();
            }

        }
    }

    public AnswerSubmitListener(SecuritySettingActivity activity) {
        this.activity = activity;
    }
}
