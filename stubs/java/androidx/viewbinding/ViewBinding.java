/*
 * Stand-in for androidx.viewbinding (the Android Gradle plugin's view-binding runtime), which no
 * registry reachable here serves. Only the member the generated bindings call.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
