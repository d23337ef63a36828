/*
 * Opens a popup of security questions anchored on the menu icon. Picking one writes its title into
 * the question text and its menu item id into that view's tag, and OkClickListener later turns
 * that tag into the saved question.
 */
package e.n.a.i.o;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.security.applock.ui.question.QuestionConfirmFragment;
import com.studio.coolmaster.coolerapp.cooling.R;

import e.n.a.e.QuestionFragmentBinding;

/**
 * Lists the security questions; the chosen one is shown, its id kept as the view's tag.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final QuestionConfirmFragment fragment;

    public MenuClickListener(QuestionConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The binding is read once per click and captured by the item listener below.
        QuestionFragmentBinding binding = (QuestionFragmentBinding) fragment.binding;
        PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), binding.imMenu);
        popupMenu.getMenuInflater().inflate(R.menu.password_question_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                binding.tvQuestion.setText(item.getTitle());
                // The tag holds the item id rather than the title, so the saved value is built
                // from the resource name, which does not change with the displayed language.
                binding.tvQuestion.setTag(item.getItemId());
                return true;
            }
        });
        popupMenu.show();
    }
}
