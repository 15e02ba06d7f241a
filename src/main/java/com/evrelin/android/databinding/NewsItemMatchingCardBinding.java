/*
 * Binds news_item_matching_card, a LinearLayout with four inner LinearLayouts (accept, card, love
 * concept, sign) and five TextViews (accept, love concept, nickname, real, signature). Each
 * inflate overload inflates the layout and hands its root to bind. bind resolves all nine children
 * by id in order and either returns a binding whose fields are all non-null or throws naming the
 * first missing id. The fields are final and public, so callers read the views directly, and the
 * binding holds no other state.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;

public final class NewsItemMatchingCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The container LinearLayouts and their TextViews are separate fields, such as accept and
     * acceptText, each found by its own id rather than one being derived from the other.
     */
    @NonNull
    public final LinearLayout accept;
    @NonNull
    public final LinearLayout card;
    @NonNull
    public final LinearLayout loveConcept;
    @NonNull
    public final LinearLayout sign;
    @NonNull
    public final TextView acceptText;
    @NonNull
    public final TextView loveConceptText;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final TextView tvReal;
    @NonNull
    public final TextView signature;
    private NewsItemMatchingCardBinding(@NonNull LinearLayout rootView,
                                        @NonNull LinearLayout llAccept, @NonNull LinearLayout llCard,
                                        @NonNull LinearLayout llLoveConcept, @NonNull LinearLayout llSign,
                                        @NonNull TextView tvAccept, @NonNull TextView tvLoveConcept,
                                        @NonNull TextView tvNickname, @NonNull TextView tvReal,
                                        @NonNull TextView tvSignature) {
        this.rootView = rootView;
        this.accept = llAccept;
        this.card = llCard;
        this.loveConcept = llLoveConcept;
        this.sign = llSign;
        this.acceptText = tvAccept;
        this.loveConceptText = tvLoveConcept;
        this.nickname = tvNickname;
        this.tvReal = tvReal;
        this.signature = tvSignature;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsItemMatchingCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsItemMatchingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToRoot is false so the inflater returns the card's LinearLayout root rather than
        // parent; parent, if given, still shapes the layout params.
        View root = inflater.inflate(R.layout.news_item_matching_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsItemMatchingCardBinding bind(@NonNull View rootView) {
        // The first missing child view leaves the block with its id for the error message.
        int id;
        // Nine lookups run in field order, ll_accept first and tv_signature last. A layout missing
        // only tv_real and tv_signature breaks at tv_real, so the message names tv_real and
        // tv_signature is never searched.
        missingId: {
            id = R.id.ll_accept;
            LinearLayout llAccept = ViewBindings.findChildViewById(rootView, id);
            if (llAccept == null) {
                break missingId;
            }

            id = R.id.ll_card;
            LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
            if (llCard == null) {
                break missingId;
            }

            id = R.id.ll_love_concept;
            LinearLayout llLoveConcept = ViewBindings.findChildViewById(rootView, id);
            if (llLoveConcept == null) {
                break missingId;
            }

            id = R.id.ll_sign;
            LinearLayout llSign = ViewBindings.findChildViewById(rootView, id);
            if (llSign == null) {
                break missingId;
            }

            // TextView lookups begin here. Each one still uses findChildViewById, which searches
            // all descendants of the root, so a TextView nested inside one of the inner
            // LinearLayouts is still found starting from the root.
            id = R.id.tv_accept;
            TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
            if (tvAccept == null) {
                break missingId;
            }

            id = R.id.tv_love_concept;
            TextView tvLoveConcept = ViewBindings.findChildViewById(rootView, id);
            if (tvLoveConcept == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_real;
            TextView tvReal = ViewBindings.findChildViewById(rootView, id);
            if (tvReal == null) {
                break missingId;
            }

            id = R.id.tv_signature;
            TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
            if (tvSignature == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. Swapping two arguments of the
            // same type, such as tvReal and tvNickname, would still compile, so this order must be
            // kept in step with the constructor.
            return new NewsItemMatchingCardBinding((LinearLayout) rootView, llAccept, llCard, llLoveConcept, llSign,
                    tvAccept, tvLoveConcept, tvNickname, tvReal, tvSignature);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
