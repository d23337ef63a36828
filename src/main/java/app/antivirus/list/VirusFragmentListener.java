/*
 * Passes VirusAdapter's uninstall requests straight to ListAppVirusFragment.uninstall, using the
 * same adapter position.
 */
package app.antivirus.list;

import com.studio.coolmaster.coolerapp.cooling.adapter.VirusAdapter;
import com.studio.coolmaster.coolerapp.cooling.screen.antivirus.fragment.ListAppVirusFragment;

// VirusAdapter listener bound to ListAppVirusFragment.
public class VirusFragmentListener implements VirusAdapter.Listener {
  public final ListAppVirusFragment fragment;

  public VirusFragmentListener(ListAppVirusFragment fragment) { this.fragment = fragment; }

  @Override
  public void onUninstall(int position) {
    fragment.uninstall(position);
  }
}
