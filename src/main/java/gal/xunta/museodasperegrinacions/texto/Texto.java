package gal.xunta.museodasperegrinacions.texto;

import gal.xunta.museodasperegrinacions.Vector2;
import gal.xunta.museodasperegrinacions.main;

import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;
import org.andengine.util.HorizontalAlign;

/**
 * Esta clase es una ampliacion de la clase de texto de AndEngine que contiene
 * metodos ampliados como "Alineado" para que el texto se pueda representar
 * de forma centrada o totalmente a la izquierda o derecha
 */
public class Texto extends Text {
    public Vector2 posicionInicial;
    public boolean Voltear = false;
    public Vector2 velocidad;
    protected main main;
    boolean isHuDActivo = false;
    /**
     * Alignment as fractions of width and height: 0 anchors the top-left, 0.5 the center, 1 the
     * right or bottom edge.
     */
    private float Alineado_X;
    private float Alineado_Y;

    /**
     * Metodo para crear un texto dentro de la escena principal
     *
     * @param Texto
     * @param Font
     * @param x
     * @param y
     * @param principal the main Instance
     */
    public Texto(CharSequence Texto, IFont Font, float x, float y, main principal)
    {
        // Reserves room for at most 100 characters; later setText calls share this capacity.
        super(x, y, Font, Texto, 100, new TextOptions(HorizontalAlign.CENTER), principal.getVertexBufferObjectManager());
        setColor(1, 1, 1, 1);
        Alineado_X = Alineado_Y = 0;
        main = principal;
        posicionInicial = new Vector2(x, y);
        velocidad = new Vector2(0, 0);

        // The text attaches itself on creation, so it is shown at once. outMemory is the
        // counterpart.
        inMemory();
    }

    /**
     * Metodo para crear un texto dentro del hud o de la escena principal
     *
     * @param Texto
     * @param Font
     * @param x
     * @param y
     * @param isHuDActivo - true para el hud, false para la escena principal
     * @param principal   the main Instance
     */
    public Texto(CharSequence Texto, IFont Font, float x, float y, boolean isHuDActivo, main principal) {
        super(x, y, Font, Texto, 100, new TextOptions(HorizontalAlign.CENTER), principal.getVertexBufferObjectManager());
        setColor(1, 1, 1, 1);
        Alineado_X = Alineado_Y = 0;
        main = principal;
        posicionInicial = new Vector2(x, y);
        velocidad = new Vector2(0, 0);
        this.isHuDActivo = isHuDActivo;

        inMemory();
    }

    /**
     * Metodo para cambiar el texto de la clase
     * @param Texto
     */
    public void Text(CharSequence Texto)
    {
        setText(Texto);
    }

    /**
     * Realiza la conversion de int a string
     * @param Valor
     */
    public void Text(int Valor)
    {
        Text("" + Valor);
    }

    /**
     * Metodo para agregar la clase al hud o a la escena principal
     */
    public void inMemory()
    {
        if (isHuDActivo) {
            main.getHud().attachChild(this);
        } else {
            main.mMainScene.attachChild(this);
        }
    }

    /**
     * Separa la clase del hud o de la escena y quita su area tactil
     */
    public void outMemory()
    {
        // Undoes both inMemory and registerTouchArea on the same container chosen by isHuDActivo.
        if (isHuDActivo) {
            main.getHud().detachChild(this);
            main.getHud().unregisterTouchArea(this);
        } else {
            main.mMainScene.detachChild(this);
            main.mMainScene.unregisterTouchArea(this);
        }
    }

    public void registerTouchArea() {
        if (isHuDActivo) {
            main.getHud().registerTouchArea(this);
        } else {
            main.mMainScene.registerTouchArea(this);
        }
    }

    /**
     * Metodo para que la alineacion del texto sea con referencia a x e y
     *
     * @param Alineado_X
     * @param Alineado_Y
     */
    public void Alineado(float Alineado_X, float Alineado_Y) {
        this.Alineado_X = Alineado_X;
        this.Alineado_Y = Alineado_Y;
        // The current top-left corner (getX, getY) becomes the reference point for the new
        // alignment.
        CambiarPosicion(getX(), getY());
    }

    /**
     * Metodo para realizar el cambio de posición exclusivamente con
     * objetos de la clase Vector2
     *
     * @param vector - Objeto Vector2 con la nueva posicion del objeto
     */
    public void CambiarPosicion(Vector2 vector) {
        // Subtracts the alignment offset and truncates to whole pixels. Example: vector.X 400,
        // width 200, Alineado_X 0.5 gives x = 400 - 100 = 300. A value of 10.7 becomes 10.
        this.setX((int) vector.X - (int) (getWidth() * Alineado_X));
        this.setY((int) vector.Y - (int) (getHeight() * Alineado_Y));
    }

    /**
     * Metodo para realizar un cambio de posición a partir de las coordenadas
     * x e y
     *
     * @param x - Float de la coordenada x del nuevo punto
     * @param y - Float de la coordenada y del nuevo punto
     */
    public void CambiarPosicion(float x, float y) {
        CambiarPosicion(new Vector2(x, y));
    }

    /**
     * Metodo para mover la clase a una nueva posición segun la velocidad
     */
    public void Mover() {
        // Moves by velocidad once per call, not per second, from the aligned point.
        CambiarPosicion(new Vector2(getX() + (int) (getWidth() * Alineado_X) + velocidad.X, getY() + (int) (getHeight() * Alineado_Y) + velocidad.Y));
    }

    /**
     * Modifica la escala del objeto Texto teniendo en cuenta el centro del
     * objeto
     *
     * @param Escala Escala en la que se coloca el objeto
     */
    public void setEscala(float Escala) {
        setScale(Escala);
        // The scale center is in local coordinates, so the text grows or shrinks around its
        // middle.
        setScaleCenter(getWidth() / 2, getHeight() / 2);
    }

    public void setVelocidad(float vX, float vY) {
        velocidad = new Vector2(vX, vY);
    }
}
