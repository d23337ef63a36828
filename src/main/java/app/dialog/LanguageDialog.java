/*
 * Shows Languages.names as a single-choice list and applies the matching entry of Languages.codes
 * on submit. bindText looks up the saved language code in preferences, checks its row and installs
 * ItemClickListener, which updates selected on each tap. notifyCallback then reports to the
 * callback and sets the language from codes[selected], so names and codes must line up index for
 * index.
 */
package app.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.studio.coolmaster.coolerapp.cooling.R;

import java.util.HashMap;

import app.databinding.LanguageBinding;
import app.util.Languages;

public class LanguageDialog extends BaseDialog<LanguageBinding, LanguageDialog.LanguageArgs> {
    public ArrayAdapter adapter;
    /**
     * Index shared by Languages.codes and Languages.names; it stays 0 when the saved code is not
     * found.
     */
    public int selected;

    public static class LanguageArgs extends DialogArgs {
    }

    @Override
    public TextView getNegativeButton() {
        return this.binding.tvCancel;
    }

    @Override
    public TextView getPositiveButton() {
        return this.binding.tvOk;
    }

    @Override
    public LanguageBinding createBinding() {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_select_language, null, false);
        // id tracks the view being looked up, so the exception names the first missing one; for
        // example, if tv_ok is absent, id is R.id.tv_ok when the throw is reached.
        int id = R.id.rcv_data;
        ListView listView = (ListView) view.findViewById(R.id.rcv_data);
        if (listView != null) {
            id = R.id.tv_cancel;
            Button tvCancel = (Button) view.findViewById(R.id.tv_cancel);
            if (tvCancel != null) {
                id = R.id.tv_ok;
                Button tvOk = (Button) view.findViewById(R.id.tv_ok);
                if (tvOk != null) {
                    return new LanguageBinding((LinearLayout) view, listView, tvCancel, tvOk);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void notifyCallback(HashMap<String, Object> result) {
        DialogCallback callback = this.arguments.callback;
        if (callback != null) {
            callback.onResult(this, result);
        }
        // Runs after the callback, whatever the result map holds, using the last tapped row or the
        // preselected row if none was tapped.
        Languages.setLanguage(requireContext(), Languages.codes[this.selected]);
    }

    @Override
    public void bindText() {
        super.bindText();
        // Falls back to "en" when no language has been stored.
        String currentLang = requireContext().getSharedPreferences(requireContext().getPackageName(), Context.MODE_MULTI_PROCESS).getString("KEY_LANGUAGE", "en");
        int index = 0;
        // Linear search for currentLang: if the stored code sits at index 3 of codes, selected
        // becomes 3; if nothing matches, the loop ends and selected keeps its current value, which
        // is 0 on the first run.
        while (true) {
            if (index >= Languages.codes.length) {
                break;
            } else if (currentLang.equals(Languages.codes[index])) {
                this.selected = index;
                break;
            } else {
                index++;
            }
        }
        this.adapter = new ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_single_choice, Languages.names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
                // Colours are reapplied in every getView call, so recycled rows keep the styling.
                view.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                view.setCheckMarkTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.color_2D9CFF)));
                return view;
            }
        };
        this.binding.listView.setAdapter(this.adapter);
        this.binding.listView.setDividerHeight(0);
        this.binding.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Checks the saved language's row before any tap.
        this.binding.listView.setItemChecked(this.selected, true);
        this.binding.listView.setOnItemClickListener(new ItemClickListener(this));
    }

    public LanguageDialog(LanguageArgs args) {
        super(args);
    }

    @Override
    public void bindListeners() {
    }
}
