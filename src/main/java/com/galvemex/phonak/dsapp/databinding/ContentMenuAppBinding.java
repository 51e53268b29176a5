/*
 * Binds the content_menu_app layout to public final fields: a LinearLayout root that holds 24
 * required child views. Either inflate overload inflates the layout and passes the root to bind.
 * bind calls findViewById for each id in a fixed order inside a labeled block, and it calls the
 * private constructor only when all 24 lookups succeed. A failed lookup breaks out of the block
 * with id still set, so the NullPointerException names just the first missing view and later ones
 * are never checked. Callers reach the child views through the fields and the root through
 * getRoot.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.menu.MenuItem;

public final class ContentMenuAppBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout because
   * bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editText;

  /**
   * The MenuItem fields receive findViewById's generic result through an implicit cast. A view
   * under the id that is not a MenuItem therefore fails in bind with ClassCastException, not with
   * the missing-view exception.
   */
  @NonNull
  public final MenuItem menuAboutApp;

  /**
   * Separators are declared as plain View, so bind only checks that a view with the id exists and
   * requires no particular widget class.
   */
  @NonNull
  public final View menuAboutAppSeparator;

  @NonNull
  public final MenuItem menuAnalytics;

  @NonNull
  public final View menuAnalyticsSeparator;

  @NonNull
  public final MenuItem menuAppInstructions;

  @NonNull
  public final MenuItem menuFAQ;

  @NonNull
  public final MenuItem menuFeedback;

  @NonNull
  public final MenuItem menuHealthyLiving;

  @NonNull
  public final MenuItem menuHearingAids;

  @NonNull
  public final MenuItem menuHearingDiary;

  @NonNull
  public final MenuItem menuHome;

  @NonNull
  public final MenuItem menuLegal;

  @NonNull
  public final MenuItem menuLicenseAgreements;

  @NonNull
  public final View menuLicenseAgreementsSeparator;

  @NonNull
  public final MenuItem menuManageInvites;

  @NonNull
  public final MenuItem menuManageProfile;

  @NonNull
  public final ImageButton menuMenuButton;

  @NonNull
  public final MenuItem menuPrivacyNotice;

  @NonNull
  public final View menuPrivacyNoticeSeparator;

  @NonNull
  public final MenuItem menuRemoteSupport;

  @NonNull
  public final ScrollView menuScrollView;

  @NonNull
  public final LinearLayout menuScrollViewChild;

  @NonNull
  public final ConstraintLayout toolbarOverlay;

  /**
   * Private, so an instance can only come from bind, which passes a non-null view for every
   * parameter. Arguments must arrive in the same order as the fields: several share the types
   * MenuItem and View, so a swap would still compile.
   */
  private ContentMenuAppBinding(@NonNull LinearLayout rootView, @NonNull TextView editText,
      @NonNull MenuItem menuAboutApp, @NonNull View menuAboutAppSeparator,
      @NonNull MenuItem menuAnalytics, @NonNull View menuAnalyticsSeparator,
      @NonNull MenuItem menuAppInstructions, @NonNull MenuItem menuFAQ,
      @NonNull MenuItem menuFeedback, @NonNull MenuItem menuHealthyLiving,
      @NonNull MenuItem menuHearingAids, @NonNull MenuItem menuHearingDiary,
      @NonNull MenuItem menuHome, @NonNull MenuItem menuLegal,
      @NonNull MenuItem menuLicenseAgreements, @NonNull View menuLicenseAgreementsSeparator,
      @NonNull MenuItem menuManageInvites, @NonNull MenuItem menuManageProfile,
      @NonNull ImageButton menuMenuButton, @NonNull MenuItem menuPrivacyNotice,
      @NonNull View menuPrivacyNoticeSeparator, @NonNull MenuItem menuRemoteSupport,
      @NonNull ScrollView menuScrollView, @NonNull LinearLayout menuScrollViewChild,
      @NonNull ConstraintLayout toolbarOverlay) {
    this.rootView = rootView;
    this.editText = editText;
    this.menuAboutApp = menuAboutApp;
    this.menuAboutAppSeparator = menuAboutAppSeparator;
    this.menuAnalytics = menuAnalytics;
    this.menuAnalyticsSeparator = menuAnalyticsSeparator;
    this.menuAppInstructions = menuAppInstructions;
    this.menuFAQ = menuFAQ;
    this.menuFeedback = menuFeedback;
    this.menuHealthyLiving = menuHealthyLiving;
    this.menuHearingAids = menuHearingAids;
    this.menuHearingDiary = menuHearingDiary;
    this.menuHome = menuHome;
    this.menuLegal = menuLegal;
    this.menuLicenseAgreements = menuLicenseAgreements;
    this.menuLicenseAgreementsSeparator = menuLicenseAgreementsSeparator;
    this.menuManageInvites = menuManageInvites;
    this.menuManageProfile = menuManageProfile;
    this.menuMenuButton = menuMenuButton;
    this.menuPrivacyNotice = menuPrivacyNotice;
    this.menuPrivacyNoticeSeparator = menuPrivacyNoticeSeparator;
    this.menuRemoteSupport = menuRemoteSupport;
    this.menuScrollView = menuScrollView;
    this.menuScrollViewChild = menuScrollViewChild;
    this.toolbarOverlay = toolbarOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes have nothing to build
   * LayoutParams from, and the root is returned detached.
   */
  @NonNull
  public static ContentMenuAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMenuAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams from the
    // parent's type while still returning the inflated root, which bind needs. Attaching inside
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.content_menu_app, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, not only one from inflate. findViewById searches
   * the root and all its descendants, so the ids may sit at any depth.
   */
  @NonNull
  public static ContentMenuAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break below skips the return and falls through to the error path, with id left at the
    // failing lookup's value.
    missingId: {
      // Lookup order decides which id is reported when several are missing. For example, if both
      // menuHome and toolbar_overlay are absent, only menuHome is named.
      id = R.id.editText;
      TextView editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.menuAboutApp;
      MenuItem menuAboutApp = rootView.findViewById(id);
      if (menuAboutApp == null) {
        break missingId;
      }

      id = R.id.menuAboutAppSeparator;
      View menuAboutAppSeparator = rootView.findViewById(id);
      if (menuAboutAppSeparator == null) {
        break missingId;
      }

      id = R.id.menuAnalytics;
      MenuItem menuAnalytics = rootView.findViewById(id);
      if (menuAnalytics == null) {
        break missingId;
      }

      id = R.id.menuAnalyticsSeparator;
      View menuAnalyticsSeparator = rootView.findViewById(id);
      if (menuAnalyticsSeparator == null) {
        break missingId;
      }

      id = R.id.menuAppInstructions;
      MenuItem menuAppInstructions = rootView.findViewById(id);
      if (menuAppInstructions == null) {
        break missingId;
      }

      id = R.id.menuFAQ;
      MenuItem menuFAQ = rootView.findViewById(id);
      if (menuFAQ == null) {
        break missingId;
      }

      id = R.id.menuFeedback;
      MenuItem menuFeedback = rootView.findViewById(id);
      if (menuFeedback == null) {
        break missingId;
      }

      id = R.id.menuHealthyLiving;
      MenuItem menuHealthyLiving = rootView.findViewById(id);
      if (menuHealthyLiving == null) {
        break missingId;
      }

      id = R.id.menuHearingAids;
      MenuItem menuHearingAids = rootView.findViewById(id);
      if (menuHearingAids == null) {
        break missingId;
      }

      id = R.id.menuHearingDiary;
      MenuItem menuHearingDiary = rootView.findViewById(id);
      if (menuHearingDiary == null) {
        break missingId;
      }

      id = R.id.menuHome;
      MenuItem menuHome = rootView.findViewById(id);
      if (menuHome == null) {
        break missingId;
      }

      id = R.id.menuLegal;
      MenuItem menuLegal = rootView.findViewById(id);
      if (menuLegal == null) {
        break missingId;
      }

      id = R.id.menuLicenseAgreements;
      MenuItem menuLicenseAgreements = rootView.findViewById(id);
      if (menuLicenseAgreements == null) {
        break missingId;
      }

      id = R.id.menuLicenseAgreementsSeparator;
      View menuLicenseAgreementsSeparator = rootView.findViewById(id);
      if (menuLicenseAgreementsSeparator == null) {
        break missingId;
      }

      id = R.id.menuManageInvites;
      MenuItem menuManageInvites = rootView.findViewById(id);
      if (menuManageInvites == null) {
        break missingId;
      }

      id = R.id.menuManageProfile;
      MenuItem menuManageProfile = rootView.findViewById(id);
      if (menuManageProfile == null) {
        break missingId;
      }

      id = R.id.menuMenuButton;
      ImageButton menuMenuButton = rootView.findViewById(id);
      if (menuMenuButton == null) {
        break missingId;
      }

      id = R.id.menuPrivacyNotice;
      MenuItem menuPrivacyNotice = rootView.findViewById(id);
      if (menuPrivacyNotice == null) {
        break missingId;
      }

      id = R.id.menuPrivacyNoticeSeparator;
      View menuPrivacyNoticeSeparator = rootView.findViewById(id);
      if (menuPrivacyNoticeSeparator == null) {
        break missingId;
      }

      id = R.id.menuRemoteSupport;
      MenuItem menuRemoteSupport = rootView.findViewById(id);
      if (menuRemoteSupport == null) {
        break missingId;
      }

      // The scroll view and its child are looked up separately by id. bind does not check that one
      // contains the other, only that both lie somewhere under the root.
      id = R.id.menuScrollView;
      ScrollView menuScrollView = rootView.findViewById(id);
      if (menuScrollView == null) {
        break missingId;
      }

      id = R.id.menuScrollViewChild;
      LinearLayout menuScrollViewChild = rootView.findViewById(id);
      if (menuScrollViewChild == null) {
        break missingId;
      }

      // toolbar_overlay is the last check, so reaching the return below means all 24 views were
      // found.
      id = R.id.toolbar_overlay;
      ConstraintLayout toolbarOverlay = rootView.findViewById(id);
      if (toolbarOverlay == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is handed a root of another
      // class, even when every child was found.
      return new ContentMenuAppBinding((LinearLayout) rootView, editText, menuAboutApp,
          menuAboutAppSeparator, menuAnalytics, menuAnalyticsSeparator, menuAppInstructions,
          menuFAQ, menuFeedback, menuHealthyLiving, menuHearingAids, menuHearingDiary, menuHome,
          menuLegal, menuLicenseAgreements, menuLicenseAgreementsSeparator, menuManageInvites,
          menuManageProfile, menuMenuButton, menuPrivacyNotice, menuPrivacyNoticeSeparator,
          menuRemoteSupport, menuScrollView, menuScrollViewChild, toolbarOverlay);
    }
    // id still holds the failing lookup's value and becomes a name such as
    // com.galvemex.phonak.dsapp:id/menuHome for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws NullPointerException instead of returning null, so the constructor's
    // @NonNull contract holds for every field of a returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
