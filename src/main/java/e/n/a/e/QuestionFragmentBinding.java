/*
 * Holds the question screen's root layout and the views the question listeners use: the OK button,
 * the answer field, the menu icon and the question text.
 */
package e.n.a.e;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Hand-written view binding of fragment_question.
 */
public final class QuestionFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView btnOk;
    public final MaterialEditText edtAnswer;
    public final AppCompatImageView imMenu;
    public final AppCompatTextView tvQuestion;

    /**
     * Several arguments share the type AppCompatTextView, so a caller that swaps them still
     * compiles but wires the wrong views; pass them in the declared order.
     */
    public QuestionFragmentBinding(ConstraintLayout root, AppCompatTextView btnOk, MaterialEditText edtAnswer, AppCompatImageView imMenu, ConstraintLayout llTop, AppCompatTextView tvQuestion, AppCompatTextView tvTitleAnswer, TextView tvTitleQuestion) {
        this.root = root;
        this.btnOk = btnOk;
        this.edtAnswer = edtAnswer;
        this.imMenu = imMenu;
        this.tvQuestion = tvQuestion;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
