/*
 * Declares the single operation a section header view offers: showing the header text.
 */
package ru.velbeno.mlectoriy.ui.base.views.content;

public interface SectionHeaderView {

    void setSectionHeader(CharSequence header);
}
