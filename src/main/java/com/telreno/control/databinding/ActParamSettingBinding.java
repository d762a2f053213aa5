/*
 * Looks up every view that the act_param_setting layout must contain, and holds each one in a
 * final public field for direct use. Callers get an instance in one of two ways. The inflate
 * methods build the layout from R.layout.act_param_setting and pass its root to bind, or a caller
 * can call bind on a view tree it already has. bind checks the views one by one in a fixed order
 * and, at the first one it cannot find, throws a NullPointerException that names that ID, so a
 * returned object never holds a null field. The root must be a LinearLayout, which getRoot hands
 * back.
 */
package com.telreno.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telreno.control.R;

/**
 * Holds 99 view references plus the root. The class is final and its constructor is private, so
 * outside this class the only way to get an instance is through the static inflate and bind
 * methods, and no field can be reassigned after construction.
 */
public final class ActParamSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable through getRoot. bind casts the view it is given to
   * LinearLayout only when it constructs the object, so the type of the root is checked after all
   * the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The eight check boxes cb1 to cb8 are found by the IDs of the same names. This class reads and
   * sets none of their state.
   */
  @NonNull
  public final CheckBox cb1;

  @NonNull
  public final CheckBox cb2;

  @NonNull
  public final CheckBox cb3;

  @NonNull
  public final CheckBox cb4;

  @NonNull
  public final CheckBox cb5;

  @NonNull
  public final CheckBox cb6;

  @NonNull
  public final CheckBox cb7;

  @NonNull
  public final CheckBox cb8;

  /**
   * Each field here is the very view object that sits in rootView's tree, not a copy, so anything
   * changed through a field shows in that tree.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * layout1 and layout5 are typed as ConstraintLayout, so the layout file must use that class or a
   * subclass for these IDs, or bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout5;

  /**
   * Fifteen seek bars in three numbered runs: progress21 to progress26, progress31 to progress37,
   * and progress41 and progress42. The same numbers recur in the tv and tvp field names below, but
   * this class ties no listener or value between any of them.
   */
  @NonNull
  public final SeekBar progress21;

  @NonNull
  public final SeekBar progress22;

  @NonNull
  public final SeekBar progress23;

  @NonNull
  public final SeekBar progress24;

  @NonNull
  public final SeekBar progress25;

  @NonNull
  public final SeekBar progress26;

  @NonNull
  public final SeekBar progress31;

  @NonNull
  public final SeekBar progress32;

  @NonNull
  public final SeekBar progress33;

  @NonNull
  public final SeekBar progress34;

  @NonNull
  public final SeekBar progress35;

  @NonNull
  public final SeekBar progress36;

  @NonNull
  public final SeekBar progress37;

  @NonNull
  public final SeekBar progress41;

  @NonNull
  public final SeekBar progress42;

  /**
   * Thirty text views in pairs tvN and tvN1 over the same fifteen numbers as the seek bars, from
   * tv21 and tv211 up to tv42 and tv421.
   */
  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv211;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv221;

  @NonNull
  public final TextView tv23;

  @NonNull
  public final TextView tv231;

  @NonNull
  public final TextView tv24;

  @NonNull
  public final TextView tv241;

  @NonNull
  public final TextView tv25;

  @NonNull
  public final TextView tv251;

  @NonNull
  public final TextView tv26;

  @NonNull
  public final TextView tv261;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv311;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tv321;

  @NonNull
  public final TextView tv33;

  @NonNull
  public final TextView tv331;

  @NonNull
  public final TextView tv34;

  @NonNull
  public final TextView tv341;

  @NonNull
  public final TextView tv35;

  @NonNull
  public final TextView tv351;

  @NonNull
  public final TextView tv36;

  @NonNull
  public final TextView tv361;

  @NonNull
  public final TextView tv37;

  @NonNull
  public final TextView tv371;

  @NonNull
  public final TextView tv41;

  @NonNull
  public final TextView tv411;

  @NonNull
  public final TextView tv42;

  @NonNull
  public final TextView tv421;

  /**
   * tv51, tvBack, tvReset and tvSave have no seek bar with a matching number. Nothing in this
   * class attaches click handling or text to them.
   */
  @NonNull
  public final TextView tv51;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSave;

  /**
   * Eight title text views: tvTitle1 to tvTitle5, and tvTitle11 to tvTitle13.
   */
  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle11;

  @NonNull
  public final TextView tvTitle12;

  @NonNull
  public final TextView tvTitle13;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle5;

  @NonNull
  public final TextView tvUnSave;

  /**
   * Thirty more text views in pairs tvpN and tvpN2 over the same fifteen numbers, from tvp21 and
   * tvp212 through tvp42 and tvp422.
   */
  @NonNull
  public final TextView tvp21;

  @NonNull
  public final TextView tvp212;

  @NonNull
  public final TextView tvp22;

  @NonNull
  public final TextView tvp222;

  @NonNull
  public final TextView tvp23;

  @NonNull
  public final TextView tvp232;

  @NonNull
  public final TextView tvp24;

  @NonNull
  public final TextView tvp242;

  @NonNull
  public final TextView tvp25;

  @NonNull
  public final TextView tvp252;

  @NonNull
  public final TextView tvp26;

  @NonNull
  public final TextView tvp262;

  @NonNull
  public final TextView tvp31;

  @NonNull
  public final TextView tvp312;

  @NonNull
  public final TextView tvp32;

  @NonNull
  public final TextView tvp322;

  @NonNull
  public final TextView tvp33;

  @NonNull
  public final TextView tvp332;

  @NonNull
  public final TextView tvp34;

  @NonNull
  public final TextView tvp342;

  @NonNull
  public final TextView tvp35;

  @NonNull
  public final TextView tvp352;

  @NonNull
  public final TextView tvp36;

  @NonNull
  public final TextView tvp362;

  @NonNull
  public final TextView tvp37;

  @NonNull
  public final TextView tvp372;

  @NonNull
  public final TextView tvp41;

  @NonNull
  public final TextView tvp412;

  @NonNull
  public final TextView tvp42;

  @NonNull
  public final TextView tvp422;

  private ActParamSettingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cb1,
      @NonNull CheckBox cb2, @NonNull CheckBox cb3, @NonNull CheckBox cb4, @NonNull CheckBox cb5,
      @NonNull CheckBox cb6, @NonNull CheckBox cb7, @NonNull CheckBox cb8,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout layout5, @NonNull SeekBar progress21, @NonNull SeekBar progress22,
      @NonNull SeekBar progress23, @NonNull SeekBar progress24, @NonNull SeekBar progress25,
      @NonNull SeekBar progress26, @NonNull SeekBar progress31, @NonNull SeekBar progress32,
      @NonNull SeekBar progress33, @NonNull SeekBar progress34, @NonNull SeekBar progress35,
      @NonNull SeekBar progress36, @NonNull SeekBar progress37, @NonNull SeekBar progress41,
      @NonNull SeekBar progress42, @NonNull TextView tv21, @NonNull TextView tv211,
      @NonNull TextView tv22, @NonNull TextView tv221, @NonNull TextView tv23,
      @NonNull TextView tv231, @NonNull TextView tv24, @NonNull TextView tv241,
      @NonNull TextView tv25, @NonNull TextView tv251, @NonNull TextView tv26,
      @NonNull TextView tv261, @NonNull TextView tv31, @NonNull TextView tv311,
      @NonNull TextView tv32, @NonNull TextView tv321, @NonNull TextView tv33,
      @NonNull TextView tv331, @NonNull TextView tv34, @NonNull TextView tv341,
      @NonNull TextView tv35, @NonNull TextView tv351, @NonNull TextView tv36,
      @NonNull TextView tv361, @NonNull TextView tv37, @NonNull TextView tv371,
      @NonNull TextView tv41, @NonNull TextView tv411, @NonNull TextView tv42,
      @NonNull TextView tv421, @NonNull TextView tv51, @NonNull TextView tvBack,
      @NonNull TextView tvReset, @NonNull TextView tvSave, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle11, @NonNull TextView tvTitle12, @NonNull TextView tvTitle13,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3, @NonNull TextView tvTitle4,
      @NonNull TextView tvTitle5, @NonNull TextView tvUnSave, @NonNull TextView tvp21,
      @NonNull TextView tvp212, @NonNull TextView tvp22, @NonNull TextView tvp222,
      @NonNull TextView tvp23, @NonNull TextView tvp232, @NonNull TextView tvp24,
      @NonNull TextView tvp242, @NonNull TextView tvp25, @NonNull TextView tvp252,
      @NonNull TextView tvp26, @NonNull TextView tvp262, @NonNull TextView tvp31,
      @NonNull TextView tvp312, @NonNull TextView tvp32, @NonNull TextView tvp322,
      @NonNull TextView tvp33, @NonNull TextView tvp332, @NonNull TextView tvp34,
      @NonNull TextView tvp342, @NonNull TextView tvp35, @NonNull TextView tvp352,
      @NonNull TextView tvp36, @NonNull TextView tvp362, @NonNull TextView tvp37,
      @NonNull TextView tvp372, @NonNull TextView tvp41, @NonNull TextView tvp412,
      @NonNull TextView tvp42, @NonNull TextView tvp422) {
    // Plain field stores, one per argument. No view is copied, moved or altered.
    this.rootView = rootView;
    this.cb1 = cb1;
    this.cb2 = cb2;
    this.cb3 = cb3;
    this.cb4 = cb4;
    this.cb5 = cb5;
    this.cb6 = cb6;
    this.cb7 = cb7;
    this.cb8 = cb8;
    this.ivBack = ivBack;
    this.layout1 = layout1;
    this.layout5 = layout5;
    this.progress21 = progress21;
    this.progress22 = progress22;
    this.progress23 = progress23;
    this.progress24 = progress24;
    this.progress25 = progress25;
    this.progress26 = progress26;
    this.progress31 = progress31;
    this.progress32 = progress32;
    this.progress33 = progress33;
    this.progress34 = progress34;
    this.progress35 = progress35;
    this.progress36 = progress36;
    this.progress37 = progress37;
    this.progress41 = progress41;
    this.progress42 = progress42;
    this.tv21 = tv21;
    this.tv211 = tv211;
    this.tv22 = tv22;
    this.tv221 = tv221;
    this.tv23 = tv23;
    this.tv231 = tv231;
    this.tv24 = tv24;
    this.tv241 = tv241;
    this.tv25 = tv25;
    this.tv251 = tv251;
    this.tv26 = tv26;
    this.tv261 = tv261;
    this.tv31 = tv31;
    this.tv311 = tv311;
    this.tv32 = tv32;
    this.tv321 = tv321;
    this.tv33 = tv33;
    this.tv331 = tv331;
    this.tv34 = tv34;
    this.tv341 = tv341;
    this.tv35 = tv35;
    this.tv351 = tv351;
    this.tv36 = tv36;
    this.tv361 = tv361;
    this.tv37 = tv37;
    this.tv371 = tv371;
    this.tv41 = tv41;
    this.tv411 = tv411;
    this.tv42 = tv42;
    this.tv421 = tv421;
    this.tv51 = tv51;
    this.tvBack = tvBack;
    this.tvReset = tvReset;
    this.tvSave = tvSave;
    this.tvTitle1 = tvTitle1;
    this.tvTitle11 = tvTitle11;
    this.tvTitle12 = tvTitle12;
    this.tvTitle13 = tvTitle13;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvUnSave = tvUnSave;
    this.tvp21 = tvp21;
    this.tvp212 = tvp212;
    this.tvp22 = tvp22;
    this.tvp222 = tvp222;
    this.tvp23 = tvp23;
    this.tvp232 = tvp232;
    this.tvp24 = tvp24;
    this.tvp242 = tvp242;
    this.tvp25 = tvp25;
    this.tvp252 = tvp252;
    this.tvp26 = tvp26;
    this.tvp262 = tvp262;
    this.tvp31 = tvp31;
    this.tvp312 = tvp312;
    this.tvp32 = tvp32;
    this.tvp322 = tvp322;
    this.tvp33 = tvp33;
    this.tvp332 = tvp332;
    this.tvp34 = tvp34;
    this.tvp342 = tvp342;
    this.tvp35 = tvp35;
    this.tvp352 = tvp352;
    this.tvp36 = tvp36;
    this.tvp362 = tvp362;
    this.tvp37 = tvp37;
    this.tvp372 = tvp372;
    this.tvp41 = tvp41;
    this.tvp412 = tvp412;
    this.tvp42 = tvp42;
    this.tvp422 = tvp422;
  }

  /**
   * Returns the same root that was passed to bind. It is typed as LinearLayout rather than the
   * View that ViewBinding declares, so callers can use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with a null parent and no attaching, so the three-argument form never touches
   * parent. With no parent, LayoutInflater creates no layout params for the root from a container.
   */
  @NonNull
  public static ActParamSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree for R.layout.act_param_setting and binds it. parent must be non-null when
   * attachToParent is true, because parent.addView is then called on it, and a null parent throws
   * NullPointerException there.
   */
  @NonNull
  public static ActParamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, even when the caller asks to attach. LayoutInflater
    // then returns the layout's own root rather than parent, and that root is what bind needs.
    // Passing parent still lets the inflater create layout params suited to the parent's type.
    View root = inflater.inflate(R.layout.act_param_setting, parent, false);
    // Attaching by hand after inflation ends with the same tree as inflating with attachToRoot
    // true, but keeps the reference to the root. This happens before bind, so if bind then throws
    // for a missing view, the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every lookup and the possible exception happen in bind, so both inflate forms share its
    // rules.
    return bind(root);
  }

  /**
   * Finds each required view under rootView in a fixed order, and builds the binding only if all
   * 99 are present. It works on any view tree, not just one made by inflate, provided the tree
   * holds views with all these IDs, each of the expected type, under a LinearLayout root.
   */
  @NonNull
  public static ActParamSettingBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step. It is declared outside the labelled block so that
    // the code after the block can still read the last value set, which is the ID that was not
    // found.
    int id;
    // Every failed lookup leaves this block with break missingId, which skips all later lookups
    // and the return and lands on the exception code after the block. The block's only normal exit
    // is the return at its end, so the throw is reached only through a break. The label and the
    // String missingId below share a name; Java allows this because labels live in their own
    // namespace.
    missingId: {
      // Each step assigns id first and then searches, so after a break, id names exactly the view
      // that failed.
      id = R.id.cb1;
      // findChildViewById looks for the ID among the views under rootView and gives null when none
      // matches. Its result is cast to the local's declared type, so a view that has the right ID
      // but is not a CheckBox fails here with ClassCastException rather than with the missing-ID
      // message.
      CheckBox cb1 = ViewBindings.findChildViewById(rootView, id);
      // Example: if the tree has no view with ID cb1, id still holds R.id.cb1, the break skips the
      // other 98 lookups, and the exception names cb1.
      if (cb1 == null) {
        break missingId;
      }

      id = R.id.cb2;
      CheckBox cb2 = ViewBindings.findChildViewById(rootView, id);
      if (cb2 == null) {
        break missingId;
      }

      id = R.id.cb3;
      CheckBox cb3 = ViewBindings.findChildViewById(rootView, id);
      if (cb3 == null) {
        break missingId;
      }

      id = R.id.cb4;
      CheckBox cb4 = ViewBindings.findChildViewById(rootView, id);
      if (cb4 == null) {
        break missingId;
      }

      id = R.id.cb5;
      CheckBox cb5 = ViewBindings.findChildViewById(rootView, id);
      if (cb5 == null) {
        break missingId;
      }

      id = R.id.cb6;
      CheckBox cb6 = ViewBindings.findChildViewById(rootView, id);
      if (cb6 == null) {
        break missingId;
      }

      id = R.id.cb7;
      CheckBox cb7 = ViewBindings.findChildViewById(rootView, id);
      if (cb7 == null) {
        break missingId;
      }

      id = R.id.cb8;
      CheckBox cb8 = ViewBindings.findChildViewById(rootView, id);
      if (cb8 == null) {
        break missingId;
      }

      // From here the same pattern repeats for each remaining field; only the ID and the declared
      // type change. The order matters only for reporting: when several views are missing, the one
      // earliest in this sequence is the one named in the exception.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Typed as ConstraintLayout, so the view with this ID must be that class or a subclass, or
      // the assignment throws ClassCastException.
      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout5;
      ConstraintLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      // Fifteen SeekBar lookups follow, in the same order as the fields.
      id = R.id.progress21;
      SeekBar progress21 = ViewBindings.findChildViewById(rootView, id);
      if (progress21 == null) {
        break missingId;
      }

      id = R.id.progress22;
      SeekBar progress22 = ViewBindings.findChildViewById(rootView, id);
      if (progress22 == null) {
        break missingId;
      }

      id = R.id.progress23;
      SeekBar progress23 = ViewBindings.findChildViewById(rootView, id);
      if (progress23 == null) {
        break missingId;
      }

      id = R.id.progress24;
      SeekBar progress24 = ViewBindings.findChildViewById(rootView, id);
      if (progress24 == null) {
        break missingId;
      }

      id = R.id.progress25;
      SeekBar progress25 = ViewBindings.findChildViewById(rootView, id);
      if (progress25 == null) {
        break missingId;
      }

      id = R.id.progress26;
      SeekBar progress26 = ViewBindings.findChildViewById(rootView, id);
      if (progress26 == null) {
        break missingId;
      }

      id = R.id.progress31;
      SeekBar progress31 = ViewBindings.findChildViewById(rootView, id);
      if (progress31 == null) {
        break missingId;
      }

      id = R.id.progress32;
      SeekBar progress32 = ViewBindings.findChildViewById(rootView, id);
      if (progress32 == null) {
        break missingId;
      }

      id = R.id.progress33;
      SeekBar progress33 = ViewBindings.findChildViewById(rootView, id);
      if (progress33 == null) {
        break missingId;
      }

      id = R.id.progress34;
      SeekBar progress34 = ViewBindings.findChildViewById(rootView, id);
      if (progress34 == null) {
        break missingId;
      }

      id = R.id.progress35;
      SeekBar progress35 = ViewBindings.findChildViewById(rootView, id);
      if (progress35 == null) {
        break missingId;
      }

      id = R.id.progress36;
      SeekBar progress36 = ViewBindings.findChildViewById(rootView, id);
      if (progress36 == null) {
        break missingId;
      }

      id = R.id.progress37;
      SeekBar progress37 = ViewBindings.findChildViewById(rootView, id);
      if (progress37 == null) {
        break missingId;
      }

      id = R.id.progress41;
      SeekBar progress41 = ViewBindings.findChildViewById(rootView, id);
      if (progress41 == null) {
        break missingId;
      }

      id = R.id.progress42;
      SeekBar progress42 = ViewBindings.findChildViewById(rootView, id);
      if (progress42 == null) {
        break missingId;
      }

      // TextView lookups start here and make up the rest of the sequence, 73 in all, ending with
      // tvp422.
      id = R.id.tv21;
      TextView tv21 = ViewBindings.findChildViewById(rootView, id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv211;
      TextView tv211 = ViewBindings.findChildViewById(rootView, id);
      if (tv211 == null) {
        break missingId;
      }

      id = R.id.tv22;
      TextView tv22 = ViewBindings.findChildViewById(rootView, id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tv221;
      TextView tv221 = ViewBindings.findChildViewById(rootView, id);
      if (tv221 == null) {
        break missingId;
      }

      id = R.id.tv23;
      TextView tv23 = ViewBindings.findChildViewById(rootView, id);
      if (tv23 == null) {
        break missingId;
      }

      id = R.id.tv231;
      TextView tv231 = ViewBindings.findChildViewById(rootView, id);
      if (tv231 == null) {
        break missingId;
      }

      id = R.id.tv24;
      TextView tv24 = ViewBindings.findChildViewById(rootView, id);
      if (tv24 == null) {
        break missingId;
      }

      id = R.id.tv241;
      TextView tv241 = ViewBindings.findChildViewById(rootView, id);
      if (tv241 == null) {
        break missingId;
      }

      id = R.id.tv25;
      TextView tv25 = ViewBindings.findChildViewById(rootView, id);
      if (tv25 == null) {
        break missingId;
      }

      id = R.id.tv251;
      TextView tv251 = ViewBindings.findChildViewById(rootView, id);
      if (tv251 == null) {
        break missingId;
      }

      id = R.id.tv26;
      TextView tv26 = ViewBindings.findChildViewById(rootView, id);
      if (tv26 == null) {
        break missingId;
      }

      id = R.id.tv261;
      TextView tv261 = ViewBindings.findChildViewById(rootView, id);
      if (tv261 == null) {
        break missingId;
      }

      id = R.id.tv31;
      TextView tv31 = ViewBindings.findChildViewById(rootView, id);
      if (tv31 == null) {
        break missingId;
      }

      id = R.id.tv311;
      TextView tv311 = ViewBindings.findChildViewById(rootView, id);
      if (tv311 == null) {
        break missingId;
      }

      id = R.id.tv32;
      TextView tv32 = ViewBindings.findChildViewById(rootView, id);
      if (tv32 == null) {
        break missingId;
      }

      id = R.id.tv321;
      TextView tv321 = ViewBindings.findChildViewById(rootView, id);
      if (tv321 == null) {
        break missingId;
      }

      id = R.id.tv33;
      TextView tv33 = ViewBindings.findChildViewById(rootView, id);
      if (tv33 == null) {
        break missingId;
      }

      id = R.id.tv331;
      TextView tv331 = ViewBindings.findChildViewById(rootView, id);
      if (tv331 == null) {
        break missingId;
      }

      id = R.id.tv34;
      TextView tv34 = ViewBindings.findChildViewById(rootView, id);
      if (tv34 == null) {
        break missingId;
      }

      id = R.id.tv341;
      TextView tv341 = ViewBindings.findChildViewById(rootView, id);
      if (tv341 == null) {
        break missingId;
      }

      id = R.id.tv35;
      TextView tv35 = ViewBindings.findChildViewById(rootView, id);
      if (tv35 == null) {
        break missingId;
      }

      id = R.id.tv351;
      TextView tv351 = ViewBindings.findChildViewById(rootView, id);
      if (tv351 == null) {
        break missingId;
      }

      id = R.id.tv36;
      TextView tv36 = ViewBindings.findChildViewById(rootView, id);
      if (tv36 == null) {
        break missingId;
      }

      id = R.id.tv361;
      TextView tv361 = ViewBindings.findChildViewById(rootView, id);
      if (tv361 == null) {
        break missingId;
      }

      id = R.id.tv37;
      TextView tv37 = ViewBindings.findChildViewById(rootView, id);
      if (tv37 == null) {
        break missingId;
      }

      id = R.id.tv371;
      TextView tv371 = ViewBindings.findChildViewById(rootView, id);
      if (tv371 == null) {
        break missingId;
      }

      id = R.id.tv41;
      TextView tv41 = ViewBindings.findChildViewById(rootView, id);
      if (tv41 == null) {
        break missingId;
      }

      id = R.id.tv411;
      TextView tv411 = ViewBindings.findChildViewById(rootView, id);
      if (tv411 == null) {
        break missingId;
      }

      id = R.id.tv42;
      TextView tv42 = ViewBindings.findChildViewById(rootView, id);
      if (tv42 == null) {
        break missingId;
      }

      id = R.id.tv421;
      TextView tv421 = ViewBindings.findChildViewById(rootView, id);
      if (tv421 == null) {
        break missingId;
      }

      id = R.id.tv51;
      TextView tv51 = ViewBindings.findChildViewById(rootView, id);
      if (tv51 == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle11;
      TextView tvTitle11 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle11 == null) {
        break missingId;
      }

      id = R.id.tvTitle12;
      TextView tvTitle12 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle12 == null) {
        break missingId;
      }

      id = R.id.tvTitle13;
      TextView tvTitle13 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle13 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tvTitle4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tvTitle5;
      TextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle5 == null) {
        break missingId;
      }

      // A missing tvUnSave is reported only if every view before it in the sequence was found.
      id = R.id.tvUnSave;
      TextView tvUnSave = ViewBindings.findChildViewById(rootView, id);
      if (tvUnSave == null) {
        break missingId;
      }

      id = R.id.tvp21;
      TextView tvp21 = ViewBindings.findChildViewById(rootView, id);
      if (tvp21 == null) {
        break missingId;
      }

      id = R.id.tvp212;
      TextView tvp212 = ViewBindings.findChildViewById(rootView, id);
      if (tvp212 == null) {
        break missingId;
      }

      id = R.id.tvp22;
      TextView tvp22 = ViewBindings.findChildViewById(rootView, id);
      if (tvp22 == null) {
        break missingId;
      }

      id = R.id.tvp222;
      TextView tvp222 = ViewBindings.findChildViewById(rootView, id);
      if (tvp222 == null) {
        break missingId;
      }

      id = R.id.tvp23;
      TextView tvp23 = ViewBindings.findChildViewById(rootView, id);
      if (tvp23 == null) {
        break missingId;
      }

      id = R.id.tvp232;
      TextView tvp232 = ViewBindings.findChildViewById(rootView, id);
      if (tvp232 == null) {
        break missingId;
      }

      id = R.id.tvp24;
      TextView tvp24 = ViewBindings.findChildViewById(rootView, id);
      if (tvp24 == null) {
        break missingId;
      }

      id = R.id.tvp242;
      TextView tvp242 = ViewBindings.findChildViewById(rootView, id);
      if (tvp242 == null) {
        break missingId;
      }

      id = R.id.tvp25;
      TextView tvp25 = ViewBindings.findChildViewById(rootView, id);
      if (tvp25 == null) {
        break missingId;
      }

      id = R.id.tvp252;
      TextView tvp252 = ViewBindings.findChildViewById(rootView, id);
      if (tvp252 == null) {
        break missingId;
      }

      id = R.id.tvp26;
      TextView tvp26 = ViewBindings.findChildViewById(rootView, id);
      if (tvp26 == null) {
        break missingId;
      }

      id = R.id.tvp262;
      TextView tvp262 = ViewBindings.findChildViewById(rootView, id);
      if (tvp262 == null) {
        break missingId;
      }

      id = R.id.tvp31;
      TextView tvp31 = ViewBindings.findChildViewById(rootView, id);
      if (tvp31 == null) {
        break missingId;
      }

      id = R.id.tvp312;
      TextView tvp312 = ViewBindings.findChildViewById(rootView, id);
      if (tvp312 == null) {
        break missingId;
      }

      id = R.id.tvp32;
      TextView tvp32 = ViewBindings.findChildViewById(rootView, id);
      if (tvp32 == null) {
        break missingId;
      }

      id = R.id.tvp322;
      TextView tvp322 = ViewBindings.findChildViewById(rootView, id);
      if (tvp322 == null) {
        break missingId;
      }

      id = R.id.tvp33;
      TextView tvp33 = ViewBindings.findChildViewById(rootView, id);
      if (tvp33 == null) {
        break missingId;
      }

      id = R.id.tvp332;
      TextView tvp332 = ViewBindings.findChildViewById(rootView, id);
      if (tvp332 == null) {
        break missingId;
      }

      id = R.id.tvp34;
      TextView tvp34 = ViewBindings.findChildViewById(rootView, id);
      if (tvp34 == null) {
        break missingId;
      }

      id = R.id.tvp342;
      TextView tvp342 = ViewBindings.findChildViewById(rootView, id);
      if (tvp342 == null) {
        break missingId;
      }

      id = R.id.tvp35;
      TextView tvp35 = ViewBindings.findChildViewById(rootView, id);
      if (tvp35 == null) {
        break missingId;
      }

      id = R.id.tvp352;
      TextView tvp352 = ViewBindings.findChildViewById(rootView, id);
      if (tvp352 == null) {
        break missingId;
      }

      id = R.id.tvp36;
      TextView tvp36 = ViewBindings.findChildViewById(rootView, id);
      if (tvp36 == null) {
        break missingId;
      }

      id = R.id.tvp362;
      TextView tvp362 = ViewBindings.findChildViewById(rootView, id);
      if (tvp362 == null) {
        break missingId;
      }

      id = R.id.tvp37;
      TextView tvp37 = ViewBindings.findChildViewById(rootView, id);
      if (tvp37 == null) {
        break missingId;
      }

      id = R.id.tvp372;
      TextView tvp372 = ViewBindings.findChildViewById(rootView, id);
      if (tvp372 == null) {
        break missingId;
      }

      id = R.id.tvp41;
      TextView tvp41 = ViewBindings.findChildViewById(rootView, id);
      if (tvp41 == null) {
        break missingId;
      }

      id = R.id.tvp412;
      TextView tvp412 = ViewBindings.findChildViewById(rootView, id);
      if (tvp412 == null) {
        break missingId;
      }

      id = R.id.tvp42;
      TextView tvp42 = ViewBindings.findChildViewById(rootView, id);
      if (tvp42 == null) {
        break missingId;
      }

      // Last lookup. Passing its check means all 99 views were found, so the constructor below
      // gets no null argument.
      id = R.id.tvp422;
      TextView tvp422 = ViewBindings.findChildViewById(rootView, id);
      if (tvp422 == null) {
        break missingId;
      }

      // The cast of rootView happens only now, after every lookup has succeeded. With a root that
      // is not a LinearLayout, a missing view still gives the missing-ID exception first, and only
      // a complete tree reaches a ClassCastException here. The arguments must follow the
      // constructor's parameter order exactly.
      return new ActParamSettingBinding((LinearLayout) rootView, cb1, cb2, cb3, cb4, cb5, cb6, cb7,
          cb8, ivBack, layout1, layout5, progress21, progress22, progress23, progress24, progress25,
          progress26, progress31, progress32, progress33, progress34, progress35, progress36,
          progress37, progress41, progress42, tv21, tv211, tv22, tv221, tv23, tv231, tv24, tv241,
          tv25, tv251, tv26, tv261, tv31, tv311, tv32, tv321, tv33, tv331, tv34, tv341, tv35, tv351,
          tv36, tv361, tv37, tv371, tv41, tv411, tv42, tv421, tv51, tvBack, tvReset, tvSave,
          tvTitle1, tvTitle11, tvTitle12, tvTitle13, tvTitle2, tvTitle3, tvTitle4, tvTitle5,
          tvUnSave, tvp21, tvp212, tvp22, tvp222, tvp23, tvp232, tvp24, tvp242, tvp25, tvp252,
          tvp26, tvp262, tvp31, tvp312, tvp32, tvp322, tvp33, tvp332, tvp34, tvp342, tvp35, tvp352,
          tvp36, tvp362, tvp37, tvp372, tvp41, tvp412, tvp42, tvp422);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in package:type/entry form, so the message shows a readable name ending in id/cb1
    // rather than a number. It throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means inflate and bind never return a binding with empty fields, and callers
    // that might pass an incomplete tree must catch the exception. concat builds the message, for
    // example "Missing required view with ID: " followed by the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
