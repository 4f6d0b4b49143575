/*
 * Binds a layout with a LinearLayout root to ten required children. These are two LinearLayouts,
 * two RecyclerViews, an ImageView, a TextInputEditText, a TextInputLayout, a CardView, a
 * LottieAnimationView and a TextView. Both inflate overloads produce the root view and pass it to
 * bind, which performs ten ID lookups in a fixed order. The instance is built only if every lookup
 * returns non-null. The first lookup that fails stops the sequence and decides which ID the thrown
 * NullPointerException reports.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quaderio.R;

public final class SearchAddressBinding implements ViewBinding {
    /**
     * A child LinearLayout found by ID, distinct from root even though root is also a
     * LinearLayout.
     */
    @NonNull
  
    public final LinearLayout emptyResults;

    /**
     * favoriteList and searchList are separate RecyclerView instances found under different IDs;
     * this class sets no adapter or layout manager on either.
     */
    @NonNull
    public final RecyclerView favoriteList;

    @NonNull
    public final ImageView poweredByGoogle;

    @NonNull
    public final TextInputEditText searchAddressInput;

    @NonNull
    public final TextInputLayout searchAddressLayout;

    @NonNull
    public final CardView searchButton;

    /**
     * Another child LinearLayout, resolved separately from emptyResults and from root.
     */
    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final RecyclerView searchList;

    @NonNull
    public final LottieAnimationView searchLoading;

    @NonNull
    public final TextView searchText;

    /**
     * The root, returned by getRoot narrowed to LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    private SearchAddressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyResults,
                                 @NonNull RecyclerView favoriteList, @NonNull ImageView poweredByGoogle,
                                 @NonNull TextInputEditText searchAddressInput,
                                 @NonNull TextInputLayout searchAddressLayout,
                                 @NonNull CardView searchButton, @NonNull LinearLayout searchLayout,
                                 @NonNull RecyclerView searchList,
                                 @NonNull LottieAnimationView searchLoading, @NonNull TextView searchText) {
        this.root = rootView;
        this.emptyResults = emptyResults;
        this.favoriteList = favoriteList;
        this.poweredByGoogle = poweredByGoogle;
        this.searchAddressInput = searchAddressInput;
        this.searchAddressLayout = searchAddressLayout;
        this.searchButton = searchButton;
        this.searchLayout = searchLayout;
        this.searchList = searchList;
        this.searchLoading = searchLoading;
        this.searchText = searchText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated root gets no layout parameters from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that attaching stays under the caller's attachToParent choice;
        // parent only supplies layout parameters.
        View root = inflater.inflate(2131492924, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchAddressBinding bind(@NonNull View rootView) {
  
            // id is set before each of the ten lookups so the code after the labeled block knows
            // which one broke out.
            int id;
            missingId: {
        id = R.id.emptyResults;
        // The first lookup; if emptyResults is missing, none of the other nine IDs are checked.
        LinearLayout emptyResults = ViewBindings.findChildViewById(rootView, R.id.emptyResults);
        if (emptyResults == null) {
              break missingId;
        }

        id = R.id.favoriteList;
        RecyclerView favoriteList = ViewBindings.findChildViewById(rootView, R.id.favoriteList);
        if (favoriteList == null) {
              break missingId;
        }

        id = R.id.poweredByGoogle;
        ImageView poweredByGoogle = ViewBindings.findChildViewById(rootView, R.id.poweredByGoogle);
        if (poweredByGoogle == null) {
              break missingId;
        }

        id = R.id.searchAddressInput;
        TextInputEditText searchAddressInput = ViewBindings.findChildViewById(rootView, R.id.searchAddressInput);
        if (searchAddressInput == null) {
              break missingId;
        }

        id = R.id.searchAddressLayout;
        TextInputLayout searchAddressLayout = ViewBindings.findChildViewById(rootView, R.id.searchAddressLayout);
        if (searchAddressLayout == null) {
              break missingId;
        }

        id = R.id.searchButton;
        CardView searchButton = ViewBindings.findChildViewById(rootView, R.id.searchButton);
        if (searchButton == null) {
              break missingId;
        }

        id = R.id.searchLayout;
        // Typed as LinearLayout; a view with this ID of another type throws ClassCastException
        // instead of the missing-view error.
        LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, R.id.searchLayout);
        if (searchLayout == null) {
              break missingId;
        }

        id = R.id.searchList;
        RecyclerView searchList = ViewBindings.findChildViewById(rootView, R.id.searchList);
        if (searchList == null) {
              break missingId;
        }

        id = R.id.searchLoading;
        LottieAnimationView searchLoading = ViewBindings.findChildViewById(rootView, R.id.searchLoading);
        if (searchLoading == null) {
              break missingId;
        }

        id = R.id.searchText;
        TextView searchText = ViewBindings.findChildViewById(rootView, R.id.searchText);
        if (searchText == null) {
              break missingId;
        }

          // Reached only after all ten lookups succeed; the root cast throws ClassCastException if
          // the root is not a LinearLayout.
          return new SearchAddressBinding((LinearLayout) rootView, emptyResults, favoriteList,
              poweredByGoogle, searchAddressInput, searchAddressLayout, searchButton, searchLayout,
              searchList, searchLoading, searchText);
      }
            // For example, if the first nine children are found but searchText is not, id is
            // R.id.searchText and its resource name ends the message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
