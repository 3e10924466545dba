/*
 * Makes tab four the current one on the neon screen. The shared wingAdapter list is swapped for
 * tabFourItems. Tab four's icon and text take the main color while tabs one to three take the icon
 * color, and the first tab's panel is hidden in favor of otherTabPanel.
 */
package app.editor.callbacks;

import android.view.View;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.NeonActivity;

/**
 * Selects the fourth tab. The list shows tabFourItems, tab four turns the main color, and the
 * tools layout gives way to the list.
 */
public final class NeonWingsTabClickListener implements View.OnClickListener {

  /**
   * Owner of the adapter, the tab views and the panels this click changes.
   */
  public final NeonActivity neonActivity;

  public NeonWingsTabClickListener(final NeonActivity neonActivity)
  {
    this.neonActivity = neonActivity;
  }

  @Override
  public void onClick(final View view)
  {
    // The list is replaced in place, cleared first so items from the previous tab do not remain,
    // and then the adapter is refreshed.
    this.neonActivity.wingAdapter.names.clear();
    this.neonActivity.wingAdapter.names.addAll(this.neonActivity.tabFourItems);
    this.neonActivity.wingAdapter.notifyDataSetChanged();
    // All four icons and texts are set on every click, so whichever tab was current before loses
    // its highlight without being tracked.
    this.neonActivity.firstTabIcon.setColorFilter(this.neonActivity.getResources().getColor(R.color.iconColor));
    this.neonActivity.secondTabIcon.setColorFilter(this.neonActivity.getResources().getColor(R.color.iconColor));
    this.neonActivity.thirdTabIcon.setColorFilter(this.neonActivity.getResources().getColor(R.color.iconColor));
    this.neonActivity.fourthTabIcon.setColorFilter(this.neonActivity.getResources().getColor(R.color.mainColor));
    this.neonActivity.firstTabText.setTextColor(this.neonActivity.getResources().getColor(R.color.iconColor));
    this.neonActivity.secondTabText.setTextColor(this.neonActivity.getResources().getColor(R.color.iconColor));
    this.neonActivity.thirdTabText.setTextColor(this.neonActivity.getResources().getColor(R.color.iconColor));
    this.neonActivity.fourthTabText.setTextColor(this.neonActivity.getResources().getColor(R.color.mainColor));
    // The two panels swap: tab four uses otherTabPanel, so firstTabPanel is hidden.
    this.neonActivity.firstTabPanel.setVisibility(View.GONE);
    this.neonActivity.otherTabPanel.setVisibility(View.VISIBLE);
  }
}
