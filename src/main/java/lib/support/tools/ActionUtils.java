package lib.support.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.studio.coolmaster.coolerapp.cooling.R;

/** Actions that hand the user on to another app. */
public class ActionUtils {

    /** Opens a mail app with a message to the given address and subject. */
    public static void sendFeedback(Context context, String email, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            context.startActivity(Intent.createChooser(intent, subject));
        } catch (Exception e) {
            Toast.makeText(context, R.string.no_email_app, Toast.LENGTH_SHORT).show();
        }
    }

    /** Opens the app's store page, where the paid version is offered. */
    public static void showUpgrade(Context context) {
        openStorePage(context);
    }

    public static void openStorePage(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }
}
