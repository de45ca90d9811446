/* Stand-in for pickerview 3.x (com.bigkoo.pickerview), which no registry serves: hands over the app's own picker layout once inflated. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
