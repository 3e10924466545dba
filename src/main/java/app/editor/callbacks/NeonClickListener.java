package app.editor.callbacks;

import android.view.View;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.activities.NeonActivity;

/**
 * Selects the fourth tab. The list shows tabFourItems, tab four turns the main color, and the
 * tools layout gives way to the list.
 */
public final class NeonClickListener implements View.OnClickListener {

  public final NeonActivity neonActivity;

  public NeonClickListener(final NeonActivity neonActivity)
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
    this.neonActivity.wingAdapter.refresh();
    this.neonActivity.tabIcon1.setColorFilter(this.neonActivity.getResources().getColor(R.color.iconColor));
    this.neonActivity.tabIcon2.setColorFilter(this.neonActivity.getResources().getColor(R.color.iconColor));
    this.neonActivity.tabIcon3.setColorFilter(this.neonActivity.getResources().getColor(R.color.iconColor));
    this.neonActivity.tabIcon4.setColorFilter(this.neonActivity.getResources().getColor(R.color.mainColor));
    this.neonActivity.tabText1.setTextColor(this.neonActivity.getResources().getColor(R.color.iconColor));
    this.neonActivity.tabText2.setTextColor(this.neonActivity.getResources().getColor(R.color.iconColor));
    this.neonActivity.tabText3.setTextColor(this.neonActivity.getResources().getColor(R.color.iconColor));
    this.neonActivity.tabText4.setTextColor(this.neonActivity.getResources().getColor(R.color.mainColor));
    this.neonActivity.toolsLayout.setVisibility(View.GONE);
    this.neonActivity.listLayout.setVisibility(View.VISIBLE);
  }
}
