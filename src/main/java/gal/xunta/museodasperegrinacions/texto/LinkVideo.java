/*
 * Works the same pressed-state machine as Link but keeps an int link value instead of a String. It
 * starts blue and registers its touch area. A release from NORMAL sets PULSANDO in purple and
 * enables a Tiempo of 300. Each frame steps that timer, and when it fires the state becomes
 * PULSADO for a caller to poll and reset with setNormal.
 */
package gal.xunta.museodasperegrinacions.texto;

import gal.xunta.museodasperegrinacions.Tiempo;
import gal.xunta.museodasperegrinacions.enums.EstadoTexto;
import gal.xunta.museodasperegrinacions.main;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.IFont;

public class LinkVideo extends Texto {
    EstadoTexto Status = EstadoTexto.NORMAL;
    int eLink = 0;
    Tiempo TiempoPulsado;

    public LinkVideo(CharSequence Texto, int Link, IFont Font, float x, float y, boolean isHuDActivo, main Main) {
        super(Texto, Font, x, y, isHuDActivo, Main);
        setColor(0, 0, 1, 1);
        eLink = Link;
        registerTouchArea();
        TiempoPulsado = new Tiempo(300L);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        if (TiempoPulsado != null) {
            TiempoPulsado.Incremento();
            if (TiempoPulsado.isDisparo()) {
                TiempoPulsadoDisparo();
            }
        }
        super.onManagedUpdate(pSecondsElapsed);
    }

    /**
     * Turning the timer off here makes PULSADO a one-time transition per release.
     */
    private void TiempoPulsadoDisparo() {
        TiempoPulsado.setDisparo(false);
        TiempoPulsado.Enabled(false);
        Status = EstadoTexto.PULSADO;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        boolean Devolver = false;

        switch (pSceneTouchEvent.getAction()) {
            // Returns true even when the release is ignored because the state is not NORMAL.
            case TouchEvent.ACTION_UP:
                if (isNormal())
                    setPulsado();
                Devolver = true;
                break;
            // Returns false and overwrites any state; a move during PULSANDO leaves the timer
            // enabled, so it later switches to PULSADO anyway.
            case TouchEvent.ACTION_MOVE:
                setMoviendo();
                break;
        }

        return Devolver;
    }

    public boolean isNormal() {
        return (Status == EstadoTexto.NORMAL);
    }

    public boolean isPulsado() {
        return (Status == EstadoTexto.PULSADO);
    }

    public boolean isDesactivo() {
        return (Status == EstadoTexto.DESACTIVADO);
    }

    public boolean isMoviendo() {
        return (Status == EstadoTexto.MOVIENDO);
    }

    /**
     * Recolours only when leaving another state, and leaves the timer as it is.
     */
    public void setNormal() {
        if (Status != EstadoTexto.NORMAL) {
            Status = EstadoTexto.NORMAL;
            setColor(0, 0, 1, 1);
        }
    }

    public void setMoviendo() {
        Status = EstadoTexto.MOVIENDO;
    }

    public void setPulsado() {
        TiempoPulsado.Enabled(true);
        Status = EstadoTexto.PULSANDO;
        setColor(0.5f, 0, 0.5f, 1);
    }

    public void setDesactivo() {
        Status = EstadoTexto.DESACTIVADO;
    }
}
