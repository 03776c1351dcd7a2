/*
 * A single grid cell for a floor map. A wall flag is fixed at construction, and floor-change,
 * entrance and chosen flags can be set. Three costs start at -1 until Update fills them.
 */
package gal.xunta.museodasperegrinacions;

public class Mapa {
    public int CostePasos = -1;
    public int PasosMeta = -1;
    public int ValorTotal = -1;
    boolean Pared = false;
    boolean CambioPlanta = false;
    boolean Elegido = false;
    boolean Entrada = false;

    public Mapa(boolean pared) {
        Pared = pared;
    }

    /**
     * Wall cells ignore this call, so their costs stay at -1. Otherwise ValorTotal becomes the sum
     * of the two inputs; for example, 3 and 5 give 8.
     */
    public void Update(int costePasos, int pasosMeta) {
        if (!Pared) {
            CostePasos = costePasos;
            PasosMeta = pasosMeta;
            ValorTotal = CostePasos + PasosMeta;
        }
    }

    public void setCambioPlanta() {
        CambioPlanta = true;
    }

    public boolean getCambioPlanta() {
        return CambioPlanta;
    }

    public void setEntrada() {
        Entrada = true;
    }

    public boolean getEntrada() {
        return Entrada;
    }

    public void Elegido(boolean elegido) {
        Elegido = elegido;
    }

    public boolean esElegido() {
        return Elegido;
    }
}
