/*
 * Info button model preset to the about icon and the description label.
 */
package ru.velbeno.mlectoriy.ui.catalog.views;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel;

public class DescriptionButtonViewModel extends InfoButtonViewModel {

    public DescriptionButtonViewModel() {
        setImage(R.drawable.ic_about);
        setText(R.string.description);
    }

}
