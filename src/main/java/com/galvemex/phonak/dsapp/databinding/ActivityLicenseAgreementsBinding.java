/*
 * Binds the license agreements layout: a LinearLayout root holding 45 TextViews that bind finds by
 * ID and passes to the private constructor, which only stores them in public final fields. Most
 * views come in pairs, a license-link view and a title for one entry. Five titles have no link
 * partner, and two views form a header. Both inflate overloads end in bind, and only bind calls
 * the constructor, so every binding returned has every field set. If a lookup fails, bind stops
 * there and throws a NullPointerException whose message carries that ID's resource name.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

public final class ActivityLicenseAgreementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public TextView field is final and assigned once in the constructor, so callers can read
   * it directly but cannot replace the view the binding holds.
   */
  @NonNull
  public final TextView androidAnnotationsLicenseLink;

  /**
   * For each pair the link view is declared just before its title, and that link-then-title order
   * is kept in the constructor arguments and in the lookups in bind.
   */
  @NonNull
  public final TextView androidAnnotationsTitle;

  /**
   * Like androidSdkTitle, answersTitle, constraintLayoutTitle and firebaseTitle, this title has no
   * matching license-link field.
   */
  @NonNull
  public final TextView androidNdkTitle;

  @NonNull
  public final TextView androidSdkTitle;

  @NonNull
  public final TextView androidSupportAppcompatLicenseLink;

  @NonNull
  public final TextView androidSupportAppcompatTitle;

  @NonNull
  public final TextView androidSupportCartviewLicenseLink;

  @NonNull
  public final TextView androidSupportCartviewTitle;

  @NonNull
  public final TextView androidSupportDesignLicenseLink;

  @NonNull
  public final TextView androidSupportDesignTitle;

  @NonNull
  public final TextView answersTitle;

  @NonNull
  public final TextView apacheHttpclientMimeLicenseLink;

  @NonNull
  public final TextView apacheHttpclientMimeTitle;

  @NonNull
  public final TextView assertjLicenseLink;

  @NonNull
  public final TextView assertjTitle;

  @NonNull
  public final TextView autovalueLicenseLink;

  @NonNull
  public final TextView autovalueTitle;

  @NonNull
  public final TextView circleImageViewLicenseLink;

  @NonNull
  public final TextView circleImageViewTitle;

  @NonNull
  public final TextView constraintLayoutTitle;

  @NonNull
  public final TextView easyPermissionsLicenseLink;

  @NonNull
  public final TextView easyPermissionsTitle;

  @NonNull
  public final TextView espressoCoreLicenseLink;

  @NonNull
  public final TextView espressoCoreTitle;

  @NonNull
  public final TextView eventBusLicenseLink;

  @NonNull
  public final TextView eventBusTitle;

  @NonNull
  public final TextView firebaseCrashlyticsLicenseLink;

  @NonNull
  public final TextView firebaseCrashlyticsTitle;

  /**
   * This view is separate from firebaseCrashlyticsTitle and has no link view of its own.
   */
  @NonNull
  public final TextView firebaseTitle;

  @NonNull
  public final TextView ghostLogLicenseLink;

  @NonNull
  public final TextView ghostLogTitle;

  @NonNull
  public final TextView gsonConverterLicenseLink;

  @NonNull
  public final TextView gsonConverterTitle;

  @NonNull
  public final TextView gsonLicenseLink;

  @NonNull
  public final TextView gsonTitle;

  @NonNull
  public final TextView hamcrestLicenseLink;

  @NonNull
  public final TextView hamcrestTitle;

  @NonNull
  public final TextView junitLicenseLink;

  @NonNull
  public final TextView junitTitle;

  @NonNull
  public final TextView jwtDecodeLicenseLink;

  @NonNull
  public final TextView jwtDecodeTitle;

  /**
   * One of the two header views; bind checks it in field order, after the jwt decode pair and
   * before the lottie pair, not ahead of the entries.
   */
  @NonNull
  public final TextView licensesHeaderIntroduction;

  /**
   * Together with the introduction, one of the only two TextViews outside the title and
   * license-link naming pattern.
   */
  @NonNull
  public final TextView licensesHeaderTitle;

  @NonNull
  public final TextView lottieLicenseLink;

  @NonNull
  public final TextView lottieTitle;

  /**
   * Takes the root first, then every TextView in the same order as the field declarations and the
   * lookups in bind. All arguments share one type, so a swapped pair would still compile and store
   * views in the wrong fields.
   */
  private ActivityLicenseAgreementsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView androidAnnotationsLicenseLink, @NonNull TextView androidAnnotationsTitle,
      @NonNull TextView androidNdkTitle, @NonNull TextView androidSdkTitle,
      @NonNull TextView androidSupportAppcompatLicenseLink,
      @NonNull TextView androidSupportAppcompatTitle,
      @NonNull TextView androidSupportCartviewLicenseLink,
      @NonNull TextView androidSupportCartviewTitle,
      @NonNull TextView androidSupportDesignLicenseLink,
      @NonNull TextView androidSupportDesignTitle, @NonNull TextView answersTitle,
      @NonNull TextView apacheHttpclientMimeLicenseLink,
      @NonNull TextView apacheHttpclientMimeTitle, @NonNull TextView assertjLicenseLink,
      @NonNull TextView assertjTitle, @NonNull TextView autovalueLicenseLink,
      @NonNull TextView autovalueTitle, @NonNull TextView circleImageViewLicenseLink,
      @NonNull TextView circleImageViewTitle, @NonNull TextView constraintLayoutTitle,
      @NonNull TextView easyPermissionsLicenseLink, @NonNull TextView easyPermissionsTitle,
      @NonNull TextView espressoCoreLicenseLink, @NonNull TextView espressoCoreTitle,
      @NonNull TextView eventBusLicenseLink, @NonNull TextView eventBusTitle,
      @NonNull TextView firebaseCrashlyticsLicenseLink,
      @NonNull TextView firebaseCrashlyticsTitle, @NonNull TextView firebaseTitle,
      @NonNull TextView ghostLogLicenseLink, @NonNull TextView ghostLogTitle,
      @NonNull TextView gsonConverterLicenseLink, @NonNull TextView gsonConverterTitle,
      @NonNull TextView gsonLicenseLink, @NonNull TextView gsonTitle,
      @NonNull TextView hamcrestLicenseLink, @NonNull TextView hamcrestTitle,
      @NonNull TextView junitLicenseLink, @NonNull TextView junitTitle,
      @NonNull TextView jwtDecodeLicenseLink, @NonNull TextView jwtDecodeTitle,
      @NonNull TextView licensesHeaderIntroduction, @NonNull TextView licensesHeaderTitle,
      @NonNull TextView lottieLicenseLink, @NonNull TextView lottieTitle) {
    // Assignments only; no checks run here, because bind has already confirmed that each view is
    // non-null.
    this.rootView = rootView;
    this.androidAnnotationsLicenseLink = androidAnnotationsLicenseLink;
    this.androidAnnotationsTitle = androidAnnotationsTitle;
    this.androidNdkTitle = androidNdkTitle;
    this.androidSdkTitle = androidSdkTitle;
    this.androidSupportAppcompatLicenseLink = androidSupportAppcompatLicenseLink;
    this.androidSupportAppcompatTitle = androidSupportAppcompatTitle;
    this.androidSupportCartviewLicenseLink = androidSupportCartviewLicenseLink;
    this.androidSupportCartviewTitle = androidSupportCartviewTitle;
    this.androidSupportDesignLicenseLink = androidSupportDesignLicenseLink;
    this.androidSupportDesignTitle = androidSupportDesignTitle;
    this.answersTitle = answersTitle;
    this.apacheHttpclientMimeLicenseLink = apacheHttpclientMimeLicenseLink;
    this.apacheHttpclientMimeTitle = apacheHttpclientMimeTitle;
    this.assertjLicenseLink = assertjLicenseLink;
    this.assertjTitle = assertjTitle;
    this.autovalueLicenseLink = autovalueLicenseLink;
    this.autovalueTitle = autovalueTitle;
    this.circleImageViewLicenseLink = circleImageViewLicenseLink;
    this.circleImageViewTitle = circleImageViewTitle;
    this.constraintLayoutTitle = constraintLayoutTitle;
    this.easyPermissionsLicenseLink = easyPermissionsLicenseLink;
    this.easyPermissionsTitle = easyPermissionsTitle;
    this.espressoCoreLicenseLink = espressoCoreLicenseLink;
    this.espressoCoreTitle = espressoCoreTitle;
    this.eventBusLicenseLink = eventBusLicenseLink;
    this.eventBusTitle = eventBusTitle;
    this.firebaseCrashlyticsLicenseLink = firebaseCrashlyticsLicenseLink;
    this.firebaseCrashlyticsTitle = firebaseCrashlyticsTitle;
    this.firebaseTitle = firebaseTitle;
    this.ghostLogLicenseLink = ghostLogLicenseLink;
    this.ghostLogTitle = ghostLogTitle;
    this.gsonConverterLicenseLink = gsonConverterLicenseLink;
    this.gsonConverterTitle = gsonConverterTitle;
    this.gsonLicenseLink = gsonLicenseLink;
    this.gsonTitle = gsonTitle;
    this.hamcrestLicenseLink = hamcrestLicenseLink;
    this.hamcrestTitle = hamcrestTitle;
    this.junitLicenseLink = junitLicenseLink;
    this.junitTitle = junitTitle;
    this.jwtDecodeLicenseLink = jwtDecodeLicenseLink;
    this.jwtDecodeTitle = jwtDecodeTitle;
    this.licensesHeaderIntroduction = licensesHeaderIntroduction;
    this.licensesHeaderTitle = licensesHeaderTitle;
    this.lottieLicenseLink = lottieLicenseLink;
    this.lottieTitle = lottieTitle;
  }

  /**
   * Returning LinearLayout narrows the View return type that the ViewBinding interface declares,
   * which Java allows through a covariant return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLicenseAgreementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLicenseAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens in the next
    // step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_license_agreements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind both checks and wraps the tree, so an inflated layout missing any required ID fails
    // here instead of giving a partial binding.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all 45 IDs and whose own type is LinearLayout;
   * findViewById searches the view and its descendants, so the IDs may sit at any depth.
   */
  @NonNull
  public static ActivityLicenseAgreementsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labelled block skips the return at its end and falls through to the
    // error path, with id still holding the ID just tried.
    missingId: {
      // id is set before each lookup so that after a break it names the view that failed, not the
      // last one found.
      id = R.id.android_annotations_license_link;
      TextView androidAnnotationsLicenseLink = rootView.findViewById(id);
      if (androidAnnotationsLicenseLink == null) {
        break missingId;
      }

      // For example, if android_annotations_title is absent, id holds that ID when the break runs,
      // and the exception message ends with its resource name.
      id = R.id.android_annotations_title;
      TextView androidAnnotationsTitle = rootView.findViewById(id);
      if (androidAnnotationsTitle == null) {
        break missingId;
      }

      id = R.id.android_ndk_title;
      TextView androidNdkTitle = rootView.findViewById(id);
      if (androidNdkTitle == null) {
        break missingId;
      }

      // Titles without a link still count as required: a layout without android_sdk_title fails
      // even though no link view is tied to it.
      id = R.id.android_sdk_title;
      TextView androidSdkTitle = rootView.findViewById(id);
      if (androidSdkTitle == null) {
        break missingId;
      }

      id = R.id.android_support_appcompat_license_link;
      TextView androidSupportAppcompatLicenseLink = rootView.findViewById(id);
      if (androidSupportAppcompatLicenseLink == null) {
        break missingId;
      }

      id = R.id.android_support_appcompat_title;
      TextView androidSupportAppcompatTitle = rootView.findViewById(id);
      if (androidSupportAppcompatTitle == null) {
        break missingId;
      }

      id = R.id.android_support_cartview_license_link;
      TextView androidSupportCartviewLicenseLink = rootView.findViewById(id);
      if (androidSupportCartviewLicenseLink == null) {
        break missingId;
      }

      id = R.id.android_support_cartview_title;
      TextView androidSupportCartviewTitle = rootView.findViewById(id);
      if (androidSupportCartviewTitle == null) {
        break missingId;
      }

      id = R.id.android_support_design_license_link;
      TextView androidSupportDesignLicenseLink = rootView.findViewById(id);
      if (androidSupportDesignLicenseLink == null) {
        break missingId;
      }

      id = R.id.android_support_design_title;
      TextView androidSupportDesignTitle = rootView.findViewById(id);
      if (androidSupportDesignTitle == null) {
        break missingId;
      }

      // Lookups stop at the first failure: if answers_title is missing, none of the IDs after it,
      // from apache_httpclient_mime_license_link on, are searched.
      id = R.id.answers_title;
      TextView answersTitle = rootView.findViewById(id);
      if (answersTitle == null) {
        break missingId;
      }

      id = R.id.apache_httpclient_mime_license_link;
      TextView apacheHttpclientMimeLicenseLink = rootView.findViewById(id);
      if (apacheHttpclientMimeLicenseLink == null) {
        break missingId;
      }

      id = R.id.apache_httpclient_mime_title;
      TextView apacheHttpclientMimeTitle = rootView.findViewById(id);
      if (apacheHttpclientMimeTitle == null) {
        break missingId;
      }

      id = R.id.assertj_license_link;
      TextView assertjLicenseLink = rootView.findViewById(id);
      if (assertjLicenseLink == null) {
        break missingId;
      }

      id = R.id.assertj_title;
      TextView assertjTitle = rootView.findViewById(id);
      if (assertjTitle == null) {
        break missingId;
      }

      id = R.id.autovalue_license_link;
      TextView autovalueLicenseLink = rootView.findViewById(id);
      if (autovalueLicenseLink == null) {
        break missingId;
      }

      id = R.id.autovalue_title;
      TextView autovalueTitle = rootView.findViewById(id);
      if (autovalueTitle == null) {
        break missingId;
      }

      id = R.id.circle_image_view_license_link;
      TextView circleImageViewLicenseLink = rootView.findViewById(id);
      if (circleImageViewLicenseLink == null) {
        break missingId;
      }

      id = R.id.circle_image_view_title;
      TextView circleImageViewTitle = rootView.findViewById(id);
      if (circleImageViewTitle == null) {
        break missingId;
      }

      id = R.id.constraint_layout_title;
      TextView constraintLayoutTitle = rootView.findViewById(id);
      if (constraintLayoutTitle == null) {
        break missingId;
      }

      id = R.id.easy_permissions_license_link;
      TextView easyPermissionsLicenseLink = rootView.findViewById(id);
      if (easyPermissionsLicenseLink == null) {
        break missingId;
      }

      id = R.id.easy_permissions_title;
      TextView easyPermissionsTitle = rootView.findViewById(id);
      if (easyPermissionsTitle == null) {
        break missingId;
      }

      id = R.id.espresso_core_license_link;
      TextView espressoCoreLicenseLink = rootView.findViewById(id);
      if (espressoCoreLicenseLink == null) {
        break missingId;
      }

      id = R.id.espresso_core_title;
      TextView espressoCoreTitle = rootView.findViewById(id);
      if (espressoCoreTitle == null) {
        break missingId;
      }

      id = R.id.event_bus_license_link;
      TextView eventBusLicenseLink = rootView.findViewById(id);
      if (eventBusLicenseLink == null) {
        break missingId;
      }

      id = R.id.event_bus_title;
      TextView eventBusTitle = rootView.findViewById(id);
      if (eventBusTitle == null) {
        break missingId;
      }

      id = R.id.firebase_crashlytics_license_link;
      TextView firebaseCrashlyticsLicenseLink = rootView.findViewById(id);
      if (firebaseCrashlyticsLicenseLink == null) {
        break missingId;
      }

      id = R.id.firebase_crashlytics_title;
      TextView firebaseCrashlyticsTitle = rootView.findViewById(id);
      if (firebaseCrashlyticsTitle == null) {
        break missingId;
      }

      // Because checks run in declaration order, when both firebase_title and lottie_title are
      // absent the error names firebase_title; after that is fixed, the next bind reports
      // lottie_title.
      id = R.id.firebase_title;
      TextView firebaseTitle = rootView.findViewById(id);
      if (firebaseTitle == null) {
        break missingId;
      }

      id = R.id.ghost_log_license_link;
      TextView ghostLogLicenseLink = rootView.findViewById(id);
      if (ghostLogLicenseLink == null) {
        break missingId;
      }

      id = R.id.ghost_log_title;
      TextView ghostLogTitle = rootView.findViewById(id);
      if (ghostLogTitle == null) {
        break missingId;
      }

      id = R.id.gson_converter_license_link;
      TextView gsonConverterLicenseLink = rootView.findViewById(id);
      if (gsonConverterLicenseLink == null) {
        break missingId;
      }

      id = R.id.gson_converter_title;
      TextView gsonConverterTitle = rootView.findViewById(id);
      if (gsonConverterTitle == null) {
        break missingId;
      }

      id = R.id.gson_license_link;
      TextView gsonLicenseLink = rootView.findViewById(id);
      if (gsonLicenseLink == null) {
        break missingId;
      }

      id = R.id.gson_title;
      TextView gsonTitle = rootView.findViewById(id);
      if (gsonTitle == null) {
        break missingId;
      }

      id = R.id.hamcrest_license_link;
      TextView hamcrestLicenseLink = rootView.findViewById(id);
      if (hamcrestLicenseLink == null) {
        break missingId;
      }

      id = R.id.hamcrest_title;
      TextView hamcrestTitle = rootView.findViewById(id);
      if (hamcrestTitle == null) {
        break missingId;
      }

      id = R.id.junit_license_link;
      TextView junitLicenseLink = rootView.findViewById(id);
      if (junitLicenseLink == null) {
        break missingId;
      }

      id = R.id.junit_title;
      TextView junitTitle = rootView.findViewById(id);
      if (junitTitle == null) {
        break missingId;
      }

      id = R.id.jwt_decode_license_link;
      TextView jwtDecodeLicenseLink = rootView.findViewById(id);
      if (jwtDecodeLicenseLink == null) {
        break missingId;
      }

      id = R.id.jwt_decode_title;
      TextView jwtDecodeTitle = rootView.findViewById(id);
      if (jwtDecodeTitle == null) {
        break missingId;
      }

      // The header views are checked late: a layout missing only the header still passes 41
      // lookups before failing on this 42nd one.
      id = R.id.licenses_header_introduction;
      TextView licensesHeaderIntroduction = rootView.findViewById(id);
      if (licensesHeaderIntroduction == null) {
        break missingId;
      }

      id = R.id.licenses_header_title;
      TextView licensesHeaderTitle = rootView.findViewById(id);
      if (licensesHeaderTitle == null) {
        break missingId;
      }

      id = R.id.lottie_license_link;
      TextView lottieLicenseLink = rootView.findViewById(id);
      if (lottieLicenseLink == null) {
        break missingId;
      }

      // The 45th and last lookup; reaching the return below means every required view was found.
      id = R.id.lottie_title;
      TextView lottieTitle = rootView.findViewById(id);
      if (lottieTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a root of another type
      // passes every lookup and then fails with ClassCastException.
      return new ActivityLicenseAgreementsBinding((LinearLayout) rootView,
          androidAnnotationsLicenseLink, androidAnnotationsTitle, androidNdkTitle, androidSdkTitle,
          androidSupportAppcompatLicenseLink, androidSupportAppcompatTitle,
          androidSupportCartviewLicenseLink, androidSupportCartviewTitle,
          androidSupportDesignLicenseLink, androidSupportDesignTitle, answersTitle,
          apacheHttpclientMimeLicenseLink, apacheHttpclientMimeTitle, assertjLicenseLink,
          assertjTitle, autovalueLicenseLink, autovalueTitle, circleImageViewLicenseLink,
          circleImageViewTitle, constraintLayoutTitle, easyPermissionsLicenseLink,
          easyPermissionsTitle, espressoCoreLicenseLink, espressoCoreTitle, eventBusLicenseLink,
          eventBusTitle, firebaseCrashlyticsLicenseLink, firebaseCrashlyticsTitle, firebaseTitle,
          ghostLogLicenseLink, ghostLogTitle, gsonConverterLicenseLink, gsonConverterTitle,
          gsonLicenseLink, gsonTitle, hamcrestLicenseLink, hamcrestTitle, junitLicenseLink,
          junitTitle, jwtDecodeLicenseLink, jwtDecodeTitle, licensesHeaderIntroduction,
          licensesHeaderTitle, lottieLicenseLink, lottieTitle);
    }
    // id still holds the failed ID, and getResourceName turns that number into a readable name for
    // the message. This String reuses the block label's name, which Java allows because labels and
    // variables are separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate never get a binding with
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
