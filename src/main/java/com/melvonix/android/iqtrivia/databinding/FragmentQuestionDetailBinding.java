/*
 * Abstract binding for the fragment_question_detail layout, holding final references to its views:
 * audience count and image, a logo button, countdown and result Lottie animations, seconds-left
 * and status text, the question title, a video thumbnail container and rounded frame, and three
 * answer options. It declares no bindable variables, so it only spares callers from looking each
 * view up by id. The static inflate and bind methods route through DataBindingUtil with this
 * layout id, which builds the concrete subclass; overloads without a DataBindingComponent supply
 * the default one. The protected constructor is what that subclass calls with the mapped views.
 */
package com.melvonix.android.iqtrivia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.melvonix.android.framework.widget.RoundedFrameLayout;
import com.melvonix.android.iqtrivia.R;

public abstract class FragmentQuestionDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView audienceCountTextView;

  @NonNull
  public final ImageView audienceImageView;

  @NonNull
  public final LottieAnimationView countdownAnimationView;

  @NonNull
  public final ImageButton logoButton;

  /**
   * Options A, B and C each have the same four views: a FrameLayout group, a background View, a
   * label TextView and a count TextView, named tvOptionX and tvOptionXCount.
   */
  @NonNull
  public final View optionABackground;

  @NonNull
  public final FrameLayout optionAViewGroup;

  @NonNull
  public final View optionBBackground;

  @NonNull
  public final FrameLayout optionBViewGroup;

  @NonNull
  public final View optionCBackground;

  @NonNull
  public final FrameLayout optionCViewGroup;

  @NonNull
  public final LottieAnimationView resultIconAnimationView;

  @NonNull
  public final TextView secondsLeftTextView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView tvOptionA;

  @NonNull
  public final TextView tvOptionACount;

  @NonNull
  public final TextView tvOptionB;

  @NonNull
  public final TextView tvOptionBCount;

  @NonNull
  public final TextView tvOptionC;

  @NonNull
  public final TextView tvOptionCCount;

  @NonNull
  public final TextView tvQuestionTitle;

  @NonNull
  public final FrameLayout videoThumbnailContainerView;

  @NonNull
  public final RoundedFrameLayout videoThumbnailLayout;

  /**
   * Parameters come in field-name order, not layout order; the subclass passes each from its own
   * array slot, so reordering this list would put views into the wrong fields, failing on a cast
   * or silently swapping views of the same type.
   */
  protected FragmentQuestionDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView audienceCountTextView, ImageView audienceImageView,
      LottieAnimationView countdownAnimationView, ImageButton logoButton, View optionABackground,
      FrameLayout optionAViewGroup, View optionBBackground, FrameLayout optionBViewGroup,
      View optionCBackground, FrameLayout optionCViewGroup,
      LottieAnimationView resultIconAnimationView, TextView secondsLeftTextView,
      TextView statusTextView, TextView tvOptionA, TextView tvOptionACount, TextView tvOptionB,
      TextView tvOptionBCount, TextView tvOptionC, TextView tvOptionCCount, TextView tvQuestionTitle,
      FrameLayout videoThumbnailContainerView, RoundedFrameLayout videoThumbnailLayout) {
    // _localFieldCount is the number of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.audienceCountTextView = audienceCountTextView;
    this.audienceImageView = audienceImageView;
    this.countdownAnimationView = countdownAnimationView;
    this.logoButton = logoButton;
    this.optionABackground = optionABackground;
    this.optionAViewGroup = optionAViewGroup;
    this.optionBBackground = optionBBackground;
    this.optionBViewGroup = optionBViewGroup;
    this.optionCBackground = optionCBackground;
    this.optionCViewGroup = optionCViewGroup;
    this.resultIconAnimationView = resultIconAnimationView;
    this.secondsLeftTextView = secondsLeftTextView;
    this.statusTextView = statusTextView;
    this.tvOptionA = tvOptionA;
    this.tvOptionACount = tvOptionACount;
    this.tvOptionB = tvOptionB;
    this.tvOptionBCount = tvOptionBCount;
    this.tvOptionC = tvOptionC;
    this.tvOptionCCount = tvOptionCCount;
    this.tvQuestionTitle = tvQuestionTitle;
    this.videoThumbnailContainerView = videoThumbnailContainerView;
    this.videoThumbnailLayout = videoThumbnailLayout;
  }

  @NonNull
  public static FragmentQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentQuestionDetailBinding>inflate(inflater, R.layout.fragment_question_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment.
    return DataBindingUtil.<FragmentQuestionDetailBinding>inflate(inflater, R.layout.fragment_question_detail, null, false, bindingComponent);
  }

  public static FragmentQuestionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentQuestionDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must have been inflated from fragment_question_detail; the cast relies on that
    // layout resolving to this type.
    return (FragmentQuestionDetailBinding)bind(bindingComponent, view, R.layout.fragment_question_detail);
  }
}
