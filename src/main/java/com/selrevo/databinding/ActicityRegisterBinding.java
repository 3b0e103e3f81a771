/*
 * Abstract view binding for the acticity_register layout. It holds final, non-null references to
 * that layout's views: three EditTexts, a CheckBox, a TimerButton, the confirm Button, an
 * ImageView, two containers and four TextViews. It offers static ways to get an instance. The
 * inflate overloads inflate the layout through DataBindingUtil, and the bind overloads wrap a view
 * that is already inflated. Every overload without a DataBindingComponent uses the default
 * component, and the concrete subclass supplies the views found in the layout.
 */
package com.selrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrevo.R;
import com.selrevo.customView.TimerButton;

public abstract class ActicityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRegisterYes;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final EditText edRegisterInputPhone;

  @NonNull
  public final EditText edRegisterInputPw;

  @NonNull
  public final EditText edRegisterInputVerify;

  @NonNull
  public final ImageView imvLoginIcon;

  @NonNull
  public final LinearLayout loginL;

  @NonNull
  public final RelativeLayout loginR;

  @NonNull
  public final TimerButton tbRegisterBtnGetverify;

  @NonNull
  public final TextView tvLoginAppname;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvRegisteredBack;

  @NonNull
  public final TextView tvStatement;

  /**
   * Subclasses pass each view already cast to its declared type. _localFieldCount goes to
   * ViewDataBinding as the number of observable fields the binding tracks, and the shown subclass
   * passes 0.
   */
  protected ActicityRegisterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnRegisterYes, CheckBox cbProtocol, EditText edRegisterInputPhone,
      EditText edRegisterInputPw, EditText edRegisterInputVerify, ImageView imvLoginIcon,
      LinearLayout loginL, RelativeLayout loginR, TimerButton tbRegisterBtnGetverify,
      TextView tvLoginAppname, TextView tvProtocol, TextView tvRegisteredBack, TextView tvStatement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegisterYes = btnRegisterYes;
    this.cbProtocol = cbProtocol;
    this.edRegisterInputPhone = edRegisterInputPhone;
    this.edRegisterInputPw = edRegisterInputPw;
    this.edRegisterInputVerify = edRegisterInputVerify;
    this.imvLoginIcon = imvLoginIcon;
    this.loginL = loginL;
    this.loginR = loginR;
    this.tbRegisterBtnGetverify = tbRegisterBtnGetverify;
    this.tvLoginAppname = tvLoginAppname;
    this.tvProtocol = tvProtocol;
    this.tvRegisteredBack = tvRegisteredBack;
    this.tvStatement = tvStatement;
  }

  @NonNull
  public static ActicityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root. When it is false, root, if
    // given, only supplies layout params for the inflated root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActicityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id fixes which layout is inflated. The returned binding is typed to this class
    // through the explicit type argument.
    return DataBindingUtil.<ActicityRegisterBinding>inflate(inflater, R.layout.acticity_register, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActicityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActicityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // parent. The caller must add it to a hierarchy itself.
    return DataBindingUtil.<ActicityRegisterBinding>inflate(inflater, R.layout.acticity_register, null, false, bindingComponent);
  }

  public static ActicityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActicityRegisterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells the base class which binding the view belongs to. The result is cast to
    // this type, so the view must come from acticity_register.
    return (ActicityRegisterBinding)bind(bindingComponent, view, R.layout.acticity_register);
  }
}
