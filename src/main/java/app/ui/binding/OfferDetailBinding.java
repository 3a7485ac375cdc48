/*
 * Abstract data-binding holder for an offer badge layout that keeps six child views and exposes
 * item as a plain field; the binding logic comes from a concrete subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.loyalty.core.data.models.offers.remote.dto.details.promotions.OfferBadge;

public abstract class OfferDetailBinding extends ViewDataBinding {
  public final MaterialTextView mdash;

  public final View otherwise;

  public final MaterialCardView visibility;

  public final MaterialTextView enabled;

  public final MaterialTextView content;

  public final MaterialTextView value;

  public OfferBadge item;

  /**
   * Fields are not filled by name: mdash takes the enabled argument, enabled takes value, and
   * value takes to, while visibility, otherwise and content match their parameters.
   */
  public OfferDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView visibility,
      MaterialTextView enabled, View otherwise, MaterialTextView value,
      MaterialTextView content, LinearLayoutCompat mdash,
      MaterialTextView to) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mdash = enabled;
    this.otherwise = otherwise;
    this.visibility = visibility;
    this.enabled = value;
    this.content = content;
    this.value = to;
  }
}
