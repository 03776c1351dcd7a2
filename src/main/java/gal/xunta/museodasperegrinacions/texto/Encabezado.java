/*
 * Draws a teal heading over a black copy of the same text, placed one pixel right and down as a
 * shadow. The shadow is a separate Texto attached to the same HUD or scene. Every override that
 * moves, aligns, layers, fades, shows or detaches the heading applies the same change to the
 * shadow first. After outMemory the shadow reference is null, so the other overrides must not be
 * called on a detached heading.
 */
package gal.xunta.museodasperegrinacions.texto;

import gal.xunta.museodasperegrinacions.Vector2;
import gal.xunta.museodasperegrinacions.main;

import org.andengine.opengl.font.IFont;

public class Encabezado extends Texto {
    Texto TSombra;

    public Encabezado(CharSequence Texto, IFont Font, float x, float y, boolean isHuDActivo, main Main) {
        super(Texto, Font, x, y, isHuDActivo, Main);
        setColor(0, 0.5f, 0.5f, 1);
        TSombra = new Texto(getText(), Font, getX() + 1, getY() + 1, isHuDActivo, Main);
        TSombra.setColor(0, 0, 0, 1);
        // Anchors the shadow's vertical scaling at its bottom edge.
        TSombra.setScaleCenterY(TSombra.getHeight());
        // Attached again after its shadow, so the heading is drawn over it.
        super.outMemory();
        inMemory();
    }

    @Override
    public void CambiarPosicion(Vector2 vector) {
        TSombra.CambiarPosicion(new Vector2(vector.X + 1, vector.Y + 1));
        super.CambiarPosicion(vector);
    }

    @Override
    public void outMemory() {
        // The null check lets outMemory be called more than once.
        if (TSombra != null) TSombra.outMemory();
        TSombra = null;
        super.outMemory();
    }

    @Override
    public void Alineado(float Alineado_X, float Alineado_Y) {
        TSombra.Alineado(Alineado_X, Alineado_Y);
        super.Alineado(Alineado_X, Alineado_Y);
    }

    @Override
    public void setZIndex(int zIndex) {
        // For zIndex 3 the shadow gets 2 and sits behind the heading; at 0 or below both get the
        // same value.
        if (zIndex > 0) {
            TSombra.setZIndex(zIndex - 1);
        } else {
            TSombra.setZIndex(zIndex);
        }

        super.setZIndex(zIndex);
    }

    @Override
    public void setAlpha(float alpha) {
        TSombra.setAlpha(alpha);
        super.setAlpha(alpha);
    }

    @Override
    public void setVisible(boolean boolVisible) {
        TSombra.setVisible(boolVisible);
        super.setVisible(boolVisible);
    }
}
