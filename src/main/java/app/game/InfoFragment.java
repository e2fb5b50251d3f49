/*
 * Inflates the info screen and, when the layout has a back icon, sets that icon to an
 * ActionClickListener of kind 1 bound to this fragment.
 */
package app.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obbelix.app.spidermate.R;

public final class InfoFragment extends androidx.fragment.app.Fragment {

    /**
     * Constant 0, assigned in the static initializer instead of at its declaration.
     */
    public static final int NO_VALUE;

    static {
        NO_VALUE = 0;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                        @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        View backButton = view.findViewById(R.id.ivBack);
        // The null check lets a layout without a back icon still inflate without error.
        if (backButton != null) {
            backButton.setOnClickListener(
                    new ActionClickListener(1, this));
        }
        return view;
    }
}
