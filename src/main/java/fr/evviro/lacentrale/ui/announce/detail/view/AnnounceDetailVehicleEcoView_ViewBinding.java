/*
 * Binds AnnounceDetailVehicleEcoView's thirteen fields to views in its layout, grouped by id
 * prefix into Crit'Air, conversion, CO2 and standard rows, each with an info icon. The constructor
 * looks up each id and casts it, throwing if one is missing or has another type. unbind nulls all
 * thirteen fields and may run only once. No listeners are attached in this binding.
 */
package fr.evviro.lacentrale.ui.announce.detail.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.evviro.lacentrale.R;

public final class AnnounceDetailVehicleEcoView_ViewBinding implements Unbinder {
  private AnnounceDetailVehicleEcoView target;

  /**
   * Passes the view as both target and search root.
   */
  @UiThread
  public AnnounceDetailVehicleEcoView_ViewBinding(AnnounceDetailVehicleEcoView target) {
    this(target, target);
  }

  @UiThread
  public AnnounceDetailVehicleEcoView_ViewBinding(AnnounceDetailVehicleEcoView target, View source) {
    this.target = target;

    // The Crit'Air row binds an icon, a text and an info icon, all required.
    target.critAirIcon = Utils.findRequiredViewAsType(source, R.id.announce_eco_critair_icon, "field 'critAirIcon'", ImageView.class);
    target.critAirText = Utils.findRequiredViewAsType(source, R.id.announce_eco_critair_text, "field 'critAirText'", TextView.class);
    target.critAirInfos = Utils.findRequiredViewAsType(source, R.id.announce_eco_critair_info, "field 'critAirInfos'", ImageView.class);
    // The conversion row binds only a container and an info icon. The info id is spelled
    // "convertion" and must match the layout resource exactly as written.
    target.conversionContainer = Utils.findRequiredViewAsType(source, R.id.announce_eco_conversion_container, "field 'conversionContainer'", ViewGroup.class);
    target.conversionInfos = Utils.findRequiredViewAsType(source, R.id.announce_eco_convertion_info, "field 'conversionInfos'", ImageView.class);
    // The CO2 row binds an icon, a letter text and a container that must be a LinearLayout, plus a
    // text and an info icon.
    target.co2Icon = Utils.findRequiredViewAsType(source, R.id.announce_eco_co2_icon, "field 'co2Icon'", ImageView.class);
    target.co2Letter = Utils.findRequiredViewAsType(source, R.id.announce_eco_co2_letter, "field 'co2Letter'", TextView.class);
    target.co2Container = Utils.findRequiredViewAsType(source, R.id.announce_eco_co2_container, "field 'co2Container'", LinearLayout.class);
    target.co2Text = Utils.findRequiredViewAsType(source, R.id.announce_eco_co2_text, "field 'co2Text'", TextView.class);
    target.co2Infos = Utils.findRequiredViewAsType(source, R.id.announce_eco_co2_info, "field 'co2Infos'", ImageView.class);
    // The standard row mirrors conversion with an added text view.
    target.standardContainer = Utils.findRequiredViewAsType(source, R.id.announce_eco_standard_container, "field 'standardContainer'", ViewGroup.class);
    target.standardText = Utils.findRequiredViewAsType(source, R.id.announce_eco_standard_text, "field 'standardText'", TextView.class);
    target.standardInfos = Utils.findRequiredViewAsType(source, R.id.announce_eco_standard_info, "field 'standardInfos'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnnounceDetailVehicleEcoView target = this.target;
    // Throws on a second call because target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound, which keeps both lists easy to compare when
    // a field is added.
    target.critAirIcon = null;
    target.critAirText = null;
    target.critAirInfos = null;
    target.conversionContainer = null;
    target.conversionInfos = null;
    target.co2Icon = null;
    target.co2Letter = null;
    target.co2Container = null;
    target.co2Text = null;
    target.co2Infos = null;
    target.standardContainer = null;
    target.standardText = null;
    target.standardInfos = null;
  }
}
