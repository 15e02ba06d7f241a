/*
 * Gives typed access to the activity_login form: account and password inputs plus close and login
 * image views under a FrameLayout root. Callers obtain it through inflate, which builds the tree
 * and calls bind, or they call bind on a tree they already have. bind checks the children in the
 * order et_account, et_password, iv_close, iv_login and throws on the first absent one, so all
 * four fields are non-null once an instance exists.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final EditText passwordInput;

  /**
   * Both buttons are image views, and nothing in this class sets listeners, so click handling must
   * be attached by the caller to these fields.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView loginButton;

  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull EditText accountInput,
      @NonNull EditText passwordInput, @NonNull ImageView closeButton,
      @NonNull ImageView loginButton) {
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.closeButton = closeButton;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent. That root is what bind expects and what getRoot later returns.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_account;
      EditText accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_login;
      ImageView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all four lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-view error.
      return new ActivityLoginBinding((FrameLayout) rootView, accountInput, passwordInput,
          closeButton, loginButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
