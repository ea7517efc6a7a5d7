/*
 * Navigation screen whose only own behavior is picking the favorites home layout.
 */
package fr.evviro.lacentrale.ui.favorite.home;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.core.NavigationActivity;

public class FavoriteActivity extends NavigationActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_favorite_home;
    }
}
