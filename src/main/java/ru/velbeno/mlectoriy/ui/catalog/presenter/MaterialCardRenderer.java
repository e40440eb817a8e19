/*
 * Renders material cards. After the base rendering, it sets the title, a lecturer description as
 * the subtitle, and a category label made from the format's value and colored by format. accept
 * reports the material case to a type visitor.
 */
package ru.velbeno.mlectoriy.ui.catalog.presenter;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;
import ru.velbeno.mlectoriy.domain.Material;
import ru.velbeno.mlectoriy.ui.base.ObjectCardView;
import ru.velbeno.mlectoriy.ui.base.views.renderers.LectoriyObjectsCardRenderer;

public class MaterialCardRenderer extends LectoriyObjectsCardRenderer<Material> {
    public MaterialCardRenderer(List<Material> objectList) {
        super(objectList);
    }

    public MaterialCardRenderer() {
        super(new ArrayList<Material>());
    }

    @Override
    public void renderView(ObjectCardView v, Material object){
        super.renderView(v, object);
        v.setSubtitle(prepareSubtitle(object));
        // The second argument is a color resource id picked by format, not a resolved color value.
        v.setCategory(object.format.getValue(), getMaterialTypeColor(object));
    }

    @Override
    protected String prepareTitle(Material object) {
        return object.title;
    }

    protected String prepareSubtitle(Material object) {
        return formatLecturersDescription(object);
    }

    @Override
    public <T1> T1 accept(LectoriyObjectTypeVisitor<T1> visitor) {
        return visitor.onMaterial();
    }

    private int getMaterialTypeColor(Material material){
        // The format visitor maps PDF and HTML to app color resources and any unknown format to
        // the platform's transparent color.
        return material.format.accept(new Material.MaterialFormat.Visitor<Integer>() {
            @Override
            public Integer onPdf() {
                return R.color.pdf;
            }

            @Override
            public Integer onHtml() {
                return R.color.html;
            }

            @Override
            public Integer onUnknown() {
                return android.R.color.transparent;
            }
        });

    }
}
