/*
 * Blue touchable text that turns purple when released on, then reports itself as pressed once a
 * Tiempo of 300 fires; the Tiempo is stepped once per frame. The state goes from NORMAL to
 * PULSANDO on release and to PULSADO when the timer fires in onManagedUpdate. A move sets
 * MOVIENDO. setNormal and setDesactivo are called from outside, so a caller polls isPulsado and
 * resets with setNormal.
 */
package gal.xunta.museodasperegrinacions.texto;

import gal.xunta.museodasperegrinacions.Tiempo;
import gal.xunta.museodasperegrinacions.enums.EstadoTexto;
import gal.xunta.museodasperegrinacions.main;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.IFont;

public class Link extends Texto {
    EstadoTexto Status = EstadoTexto.NORMAL;
    String eLink = "";
    Tiempo TiempoPulsado;

    public Link(CharSequence Texto, String Link, IFont Font, float x, float y, boolean isHuDActivo, main Main) {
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
     * Disables the timer and clears its fired flag, so the change to PULSADO happens once per
     * press.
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
            // A release always consumes the event but starts a press only from NORMAL, so releases
            // after a move, while disabled or mid-press are ignored.
            case TouchEvent.ACTION_UP:
                if (isNormal())
                    setPulsado();
                Devolver = true;
                break;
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

    public void setNormal() {
        if (Status != EstadoTexto.NORMAL) {
            Status = EstadoTexto.NORMAL;
            setColor(0, 0, 1, 1);
        }
    }

    public void setMoviendo() {
        Status = EstadoTexto.MOVIENDO;
    }

    /**
     * Between this call and the timer firing the state is PULSANDO, which none of the is methods
     * report.
     */
    public void setPulsado() {
        TiempoPulsado.Enabled(true);
        Status = EstadoTexto.PULSANDO;
        setColor(0.5f, 0, 0.5f, 1);
    }

    public void setDesactivo() {
        Status = EstadoTexto.DESACTIVADO;
    }
}
