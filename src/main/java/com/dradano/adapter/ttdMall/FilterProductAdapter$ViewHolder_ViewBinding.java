/*
 * Links the species-name TextView of a FilterProductAdapter row holder to its view by id, and
 * clears that link on unbind.
 */
package com.dradano.adapter.ttdMall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class FilterProductAdapter$ViewHolder_ViewBinding implements Unbinder {
    public FilterProductAdapter.ViewHolder target;

    @UiThread
    public FilterProductAdapter$ViewHolder_ViewBinding(FilterProductAdapter.ViewHolder target, View source) {
        InstantFixClassMap.get(7562, 56629);
        this.target = target;
        // Throws if the layout has no view with this id or the view is not a TextView, so the row
        // layout must contain tV_SpeciesName.
        target.tV_SpeciesName = Utils.findRequiredViewAsType(source, R.id.tV_SpeciesName, "field 'tV_SpeciesName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // When the runtime map returns a change object, the call is handed to it and the clearing
        // below is skipped.
        IncrementalChange change = InstantFixClassMap.get(7562, 56630);
        if (change != null) {
            change._access$dispatch(56630, this);
        } else {
            FilterProductAdapter.ViewHolder target = this.target;
            // Unbinding works only once: target is nulled on the first call, so a second call
            // throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;
            target.tV_SpeciesName = null;
        }
    }
}
