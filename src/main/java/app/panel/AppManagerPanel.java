/*
 * Shows installed apps in expandable groups. GroupAdapter turns a list of AppGroup into header
 * rows and app rows, and a tap on an app row passes its ApplicationInfo to listener. expand and
 * collapse open or close a group by position.
 */
package app.panel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.studio.coolmaster.coolerapp.cooling.R;

import java.util.List;

import app.model.AppGroup;

/**
 * The app manager's list: app groups that expand and collapse on a tap, and an app row that goes
 * to the item listener.
 */
public class AppManagerPanel extends ExpandableListView {

    public interface ItemListener {
        void onItemClick(ApplicationInfo app);
    }

    /**
     * Must be set before the user can tap an app row, since the click handler calls it without a
     * null check.
     */
    public ItemListener listener;

    public AppManagerPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnChildClickListener(new OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
                // The adapter's child is cast to ApplicationInfo, so the panel expects a
                // GroupAdapter or an adapter with the same child type; returning true marks the
                // click as handled.
                listener.onItemClick((ApplicationInfo) getExpandableListAdapter().getChild(group, child));
                return true;
            }
        });
    }

    public void expand(int group) {
        expandGroup(group);
    }

    public void collapse(int group) {
        collapseGroup(group);
    }

    /** Shows the groups' titles and counts, and each app's icon and name. */
    public static class GroupAdapter extends BaseExpandableListAdapter {
        private final List<AppGroup> groups;

        public GroupAdapter(List<AppGroup> groups) {
            this.groups = groups;
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int group) {
            // Counts the apps list, while the header shows the separate count field, so the two
            // numbers can differ.
            return groups.get(group).apps.size();
        }

        @Override
        public Object getGroup(int group) {
            return groups.get(group);
        }

        @Override
        public Object getChild(int group, int child) {
            return groups.get(group).apps.get(child);
        }

        @Override
        public long getGroupId(int group) {
            // Ids are plain positions and hasStableIds is false, so the list does not rely on ids
            // across data changes.
            return group;
        }

        @Override
        public long getChildId(int group, int child) {
            return child;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int group, boolean expanded, View view, ViewGroup parent) {
            // Recycled views are reused as they are; only new ones are inflated.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_group, parent, false);
            }
            // The layout's root must be a TextView. A group titled "User apps" with count 12 reads
            // "User apps (12)".
            AppGroup item = groups.get(group);
            ((TextView) view).setText(item.title + " (" + item.count + ")");
            return view;
        }

        @Override
        public View getChildView(int group, int child, boolean last, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_select, parent, false);
                // The checkbox is hidden once, when the row is inflated. Recycled rows keep it
                // hidden because children only ever use this layout.
                view.findViewById(R.id.cb_app_select).setVisibility(View.GONE);
            }
            ApplicationInfo app = groups.get(group).apps.get(child);
            PackageManager pm = parent.getContext().getPackageManager();
            ((ImageView) view.findViewById(R.id.im_app_icon)).setImageDrawable(app.loadIcon(pm));
            ((TextView) view.findViewById(R.id.tv_app_name)).setText(app.loadLabel(pm));
            return view;
        }

        @Override
        public boolean isChildSelectable(int group, int child) {
            // Returning true lets child clicks reach the OnChildClickListener set in the
            // constructor.
            return true;
        }
    }
}
