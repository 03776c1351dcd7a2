package gal.xunta.museodasperegrinacions;

import gal.xunta.museodasperegrinacions.enums.DondeMiramos;
import gal.xunta.museodasperegrinacions.spritesanimados.Puntos;

public class Angel {
	public int Ganador;
	public int Ganador2;
	public int Ganador3;
	private float Grados;
	private Vector2 PosicionActual;
	private Vector2 PosicionAqui;
	private Vector2 PosGanadorActual = new Vector2(0,0);
	private int GanadorActual = -1;
	public boolean PrimeraVez = true;
	public boolean EnlaDireccion = true;
	public boolean MasCercano = true;
	private int Piso = -1;
	public int Pasos = 0;
	private int PasoSiguiente = -1;
	public boolean Activado = false;
	public boolean posiciona = false;
	public boolean Caminando = false;
	DondeMiramos dondeMiramosAnt = DondeMiramos.Norte;
	DondeMiramos dondeMiramos = DondeMiramos.Norte;
	int GradosAnteriores = 0;
	int GradosCamino = 0;
	int GradosActuales = 0;
	Vector2 vPosicionFinal = new Vector2(0,0); 
	int iIncrementoCaminoX = 0;
	int iIncrementoCaminoY = 0;
	/**
	 * Calls needed per unit moved in deslizamientoSuave.
	 */
	final int ilimiteincremento = 7;
	
	boolean bGanador;
	boolean bGanador2;
	boolean bGanador3;
	int[] ListaAdmitidos;
	int[] ListaTemporal;
	
	main Principal;
	
	public Angel(main p){
		this.Principal = p;
	}
	
	/**
	 * Cells on the outer ring and outside the grid count as walls, so the angel never reaches
	 * index 0 or the last row or column. Bounds come from floor 0, so every floor's grid must be
	 * at least that size.
	 */
	public boolean HayPared(int piso, int x, int y){
		if ((x > 0 && x < Principal.Plantas[0].length - 1) && //Control que no va por fuera de los bordes del array 
				(y > 0 && y < Principal.Plantas[0][0].length - 1))
			return Principal.Plantas[piso][x][y].Pared;
	    else
	    	return true;
	}
	
	public boolean HayPared(int piso, Vector2 aux){
		return HayPared(piso, (int)aux.X, (int)aux.Y);
	}
	
	/**
	 * Scans offsets x1..y1 on both axes, X outer then Y, and returns the first free cell; with
	 * none free it returns aux itself.
	 */
	public Vector2 BuscaSinPared(int piso, Vector2 aux, int x1, int y1){
		int x = (int)aux.X;
		int y = (int)aux.Y;
		boolean encontrado = false;
		Vector2 salida = aux;
		for (int i = x1; i <= y1 && encontrado == false; i++){
			for (int j = x1; j <= y1 && encontrado == false; j++){
				if (!HayPared(piso, x + i , y + j )){
					salida = new Vector2(x + i , y + j );
					encontrado = true;
				}
			}
		}
		return salida;
	}
	
	/**
	 * Works like BuscaSinPared with a separate range per axis; offsets -1..1 and 0..0 test left,
	 * centre and right of aux in that order.
	 */
	public Vector2 BuscaSinPared2(int piso, Vector2 aux, int x1, int x2, int y1, int y2){
		int x = (int)aux.X;
		int y = (int)aux.Y;
		boolean encontrado = false;
		Vector2 salida = aux;
		for (int i = x1; i <= x2 && encontrado == false; i++){
			for (int j = y1; j <= y2 && encontrado == false; j++){
				if (!HayPared(piso, x + i , y + j )){
					salida = new Vector2(x + i , y + j );
					encontrado = true;
				}
			}
		}
		return salida;
	}
	
	
	/**
	 * Scores the current floor against all others from the wifi readings. The current floor stays
	 * unless the others together score higher, so ties keep it.
	 */
	public int ControlPisos(int iPunto, int iPuntoAnt){
		
		int index = 0;
		int PisoAqui = Principal.Aqui.getPiso();		
		int PisoNuevo = -1;
		int PuntosNuevo = 0;  // cuanto mas alto valor es mas posible es que sea el piso
		int PuntosAqui = 0;
		
		int CantidadAq = 0;
		int MediaAq = 0;
		int CantidadNuevo = 0;
		int MediaNuevo = 0;
		int TotalAq = 0;
		int TotalNuevo = 0;
		
		for (index = 0; index < Principal.ListaWifis.length; index++){
			
			int wifi = Principal.ListaWifis[index].getMedia();
			int iPiso = Principal.ListaWifis[index].getPiso();
			
			// Readings above 50 count, or on the first pass any reading above 0. Each counted
			// reading scores 1, plus 1 above 30 and 1 above 60: 70 scores 3, 55 scores 2, and 20
			// (first pass only) scores 1.
			if (wifi > 50 || (PrimeraVez && wifi > 0)){
								
				if (iPiso == PisoAqui){
					PuntosAqui++;
					CantidadAq++;
					TotalAq += wifi;
					
					if (wifi > 30) PuntosAqui++;
					if (wifi > 60) PuntosAqui++;
					
				}else{
					
					PuntosNuevo++;
					CantidadNuevo++;
					TotalNuevo += wifi;
					
					if (wifi > 30) PuntosNuevo++;
					if (wifi > 60) PuntosNuevo++;				

					// All other floors pool their points, but the new floor is taken from the
					// first such wifi in list order.
					if (PisoNuevo == -1) PisoNuevo = iPiso;
					
				}				
			}		
		}
		
		// The averages only feed the label below.
		if (CantidadNuevo > 0) MediaNuevo = TotalNuevo / CantidadNuevo; else MediaNuevo = 0;
		if (CantidadAq > 0) MediaAq = TotalAq / CantidadAq; else MediaAq = 0;
		
		
		
		if (PuntosNuevo > PuntosAqui) 
			Piso = PisoNuevo;
		else
			Piso = PisoAqui;
		
		
		Principal.Pisos.setText("Aqui: " + PisoAqui + " | Angel: " + Piso + " | puAc: " +
				PuntosAqui + " | puNu: " + PuntosNuevo + " | poAc: " + MediaAq + "| poNu: " +
				MediaNuevo);
		
		return Piso;

	}
	
	/**
	 * Moves PosicionAqui one cell along the heading: Norte is Y+1, Sur Y-1, Oeste X+1 and Este
	 * Does nothing until a position is set.
	 */
	public void Camina(){
		
		if (PosicionAqui != null){
			// -1 means no next wifi has been chosen; the search is retried on every step until one
			// is found.
			if (PasoSiguiente == -1) CrearPasoSiguiente();
		
			
			Vector2 PAux = PosicionAqui.Clone();
			Vector2 PNueva = PosicionAqui.Clone();
			Vector2 vSinPared = new Vector2(0,0);
		    
			switch (dondeMiramos) {	     
		    	
		    	case Norte:
		    		if (!HayPared(Principal.Aqui.getPiso(), (int)PAux.X , (int)PAux.Y + 1)) PNueva = new Vector2((int)PAux.X , (int)PAux.Y + 1);		    		
		    		else{
		    			Vector2 final2 = new Vector2(PAux.X , PAux.Y + 1);
		    			// When the cell ahead is a wall, its two side neighbours are tried. A
		    			// result equal to final2 means none was free, because the zero offset is
		    			// final2 itself, already known to be a wall; the angel then stays put.
		    			vSinPared = BuscaSinPared2(Principal.Aqui.getPiso(), final2, -1, 1, 0, 0);
		    			if (final2.X != vSinPared.X || final2.Y != vSinPared.Y) PNueva = vSinPared.Clone();		    			
		    		}    			
		    		break;		    		
		    		
		    	case Sur:
		    		if (!HayPared(Principal.Aqui.getPiso(), (int)PAux.X , (int)PAux.Y - 1)) PNueva = new Vector2(PAux.X , PAux.Y - 1);
		    		else{
		    			Vector2 final2 = new Vector2(PAux.X , PAux.Y - 1);
		    			vSinPared = BuscaSinPared2(Principal.Aqui.getPiso(), final2, -1, 1, 0, 0);
		    			if (final2.X != vSinPared.X || final2.Y != vSinPared.Y) PNueva = vSinPared.Clone();		    			
		    		}
		    		break;		
		    		
		    	case Oeste:
		    		if (!HayPared(Principal.Aqui.getPiso(), (int)PAux.X + 1 , (int)PAux.Y )) PNueva = new Vector2(PAux.X + 1, PAux.Y);
		    		else{
		    			Vector2 final2 = new Vector2(PAux.X + 1, PAux.Y);
		    			vSinPared = BuscaSinPared2(Principal.Aqui.getPiso(), final2, 0, 0, -1, 1);
		    			if (final2.X != vSinPared.X || final2.Y != vSinPared.Y) PNueva = vSinPared.Clone();		    			
		    		} 
		    		break;		
		    		
		    	case Este:
		    		if (!HayPared(Principal.Aqui.getPiso(), (int)PAux.X - 1 , (int)PAux.Y )) PNueva = new Vector2(PAux.X - 1, PAux.Y);
		    		else{
		    			Vector2 final2 = new Vector2(PAux.X - 1, PAux.Y);
		    			vSinPared = BuscaSinPared2(Principal.Aqui.getPiso(), final2, 0, 0, -1, 1);
		    			if (final2.X != vSinPared.X || final2.Y != vSinPared.Y) PNueva = vSinPared.Clone();		    			
		    		}
		    		break;
		    		    	
			    case SurOeste:
			    	// Diagonals try the diagonal cell, then the X step alone, then the Y step
			    	// alone; with all three walled the angel does not move.
			    	if (!HayPared(Principal.Aqui.getPiso(), (int)PAux.X + 1 , (int)PAux.Y - 1)) 
			    		PNueva = new Vector2((int)PAux.X + 1, (int)PAux.Y - 1);	
			    	else{
			    		if (!HayPared(Principal.Aqui.getPiso(), (int)PAux.X + 1 , (int)PAux.Y))
			    			PNueva = new Vector2((int)PAux.X + 1, (int)PAux.Y);
			    		else{
			    			if (!HayPared(Principal.Aqui.getPiso(), (int)PAux.X , (int)PAux.Y - 1))
			    			PNueva = new Vector2((int)PAux.X, (int)PAux.Y - 1);			    				
			    			}	    		 
			            }		            		
			    	break;
			    	
			    case NorOeste:
			    	if (!HayPared(Principal.Aqui.getPiso(), (int)PAux.X + 1, (int)PAux.Y + 1))
			    		PNueva = new Vector2((int)PAux.X + 1, (int)PAux.Y + 1);	
			    	else{
			    		 if (!HayPared(Principal.Aqui.getPiso(), (int)PAux.X + 1 , (int)PAux.Y)) 
			    		 	PNueva = new Vector2((int)PAux.X + 1, (int)PAux.Y);
			    		 else 
			    			 if (!HayPared(Principal.Aqui.getPiso(), (int)PAux.X, (int)PAux.Y + 1)) 
			    				 PNueva = new Vector2((int)PAux.X, (int)PAux.Y + 1);
			            }		            
			    	break;

			    case SurEste:
			    	if (!HayPared(Principal.Aqui.getPiso(), (int)PAux.X - 1, (int)PAux.Y - 1)) 
			    		PNueva = new Vector2((int)PAux.X - 1, (int)PAux.Y - 1);	
			    	else{
			    		if (!HayPared(Principal.Aqui.getPiso(), (int)PAux.X - 1 , (int)PAux.Y)) 
			    			PNueva = new Vector2((int)PAux.X - 1, (int)PAux.Y);
			    		else 
			    			if (!HayPared(Principal.Aqui.getPiso(), (int)PAux.X, (int)PAux.Y - 1)) 
			    				PNueva = new Vector2((int)PAux.X, (int)PAux.Y - 1);
			    	}
			    	break;
			    	
			    case NorEste:
			    	if (!HayPared(Principal.Aqui.getPiso(), (int)PAux.X - 1 , (int)PAux.Y + 1)) 
			    		PNueva = new Vector2((int)PAux.X - 1, (int)PAux.Y + 1);	
			    	else{
			    		if (!HayPared(Principal.Aqui.getPiso(), (int)PAux.X - 1 , (int)PAux.Y)) 
			    			PNueva = new Vector2((int)PAux.X - 1, (int)PAux.Y);
			    		else 
			    			if (!HayPared(Principal.Aqui.getPiso(), (int)PAux.X, (int)PAux.Y + 1)) 
			    				PNueva = new Vector2((int)PAux.X, (int)PAux.Y + 1);
			    	} 
			    	break;
			    		    	
		    }
			
			// Stepping onto the chosen wifi's cell needs that wifi's ValorAlto at 78 or more; any
			// other cell is entered freely.
			if (PasoSiguiente > -1 && Principal.ListaWifis != null){
				Vector2 aux = Principal.ListaWifis[PasoSiguiente].getPosicion();
				if (PNueva.X == aux.X && PNueva.Y == aux.Y){
					if (Principal.ListaWifis[PasoSiguiente].getValorAlto() >= 78) PosicionAqui = PNueva.Clone();
				}else{
					PosicionAqui = PNueva.Clone();
				}
			}else{
				PosicionAqui = PNueva.Clone();				
			}
		}
	}
	
	public void setPosicionFinalDesplizamiento(Vector2 posFinal){
		vPosicionFinal = posFinal.Clone();
	}
	
	/**
	 * Moves at most one unit per axis per call, and only after seven calls pulling the same way:
	 * from X 10 toward 12, the 7th call returns 11 and the 14th returns 12. A pull in the opposite
	 * direction cancels an earlier one.
	 */
	public Vector2 deslizamientoSuave(Vector2 pos){
		Vector2 retorno = pos.Clone();
		
		if (retorno.X < vPosicionFinal.X) iIncrementoCaminoX++;
		if (retorno.X > vPosicionFinal.X) iIncrementoCaminoX--;
		if (retorno.Y < vPosicionFinal.Y) iIncrementoCaminoY++;
		if (retorno.Y > vPosicionFinal.Y) iIncrementoCaminoY--;

		
		
		if (iIncrementoCaminoX >= ilimiteincremento){
			retorno.X = retorno.X + 1;
			iIncrementoCaminoX = 0;
		}
		
		if (iIncrementoCaminoX <= -ilimiteincremento){
			retorno.X = retorno.X - 1;
			iIncrementoCaminoX = 0;
		}
		
		if (iIncrementoCaminoY >= ilimiteincremento){
			retorno.Y = retorno.Y + 1;
			iIncrementoCaminoY = 0;
		}
		
		if (iIncrementoCaminoY <= -ilimiteincremento){
			retorno.Y = retorno.Y - 1;
			iIncrementoCaminoY = 0;
		}
	
		
		
		return retorno.Clone();
	}
	
	/**
	 * True only when the current, previous and path headings all agree.
	 */
	public boolean isCamaraPosicionada(){
		return GradosActuales == GradosAnteriores && GradosActuales == GradosCamino;
		
	}
	
	public void setGradosCamino(int iGrados){
		GradosCamino = iGrados;
		// Reaching the path heading also records it as previous, which is what lets
		// isCamaraPosicionada turn true.
		if (GradosCamino == GradosActuales) GradosAnteriores = GradosActuales;
	}
	
	public int getGradosCamino(){
		return GradosCamino;
	}
	
	/**
	 * Degrees clockwise from Norte, with Este at 90; also stores the result as the current
	 * heading.
	 */
	public int getGradosCamara(){
		int ra = 0;
		
	    switch (dondeMiramos) {	     	    		    		
	    case Sur:
	    	ra = 180;
	    	break;		    	
	    case Oeste:
    		ra = 270;
    		break;		    	    	    	
	    case Este:
    		ra = 90;
    		break;
	    case Norte:
    		ra = 0;
    		break;		    	    	    	
	    case SurEste:
	    	ra = 135;
	    	break;
	    case NorEste:
	    	ra = 45;
	    	break;
	    case NorOeste:
	    	ra = 315;
	    	break;
	    case SurOeste:	    
	    	ra = 225;
	    	break;	

	    default:
	    	break;
	    }
	    
	    GradosActuales  = ra;
	    
	    return ra;	

	}
	
	/**
	 * Snaps to the four main headings: 45 and 315 go to 0, 135 and 225 to 180. Negative angles and
	 * anything from 315 up, including past 360, give 0. NaN also gives 0, since every range test
	 * fails.
	 */
	public int getGradosCamara2(float Angulo){
		int iDesplazamiento = 0;		
		Grados = Angulo;
	    				
		if (Grados >= 315 || Grados <= 45 ){
			iDesplazamiento = 0;
		}else{
		
			if (Grados > 45 && Grados < 135){
				iDesplazamiento = 90;
			}else{
				
				if (Grados >= 135 && Grados <= 225 ){
					iDesplazamiento = 180;
				}else{

					
					if (Grados > 225 && Grados < 315){
						iDesplazamiento = 270;
					}
				}
			}
		}
	    GradosActuales = iDesplazamiento;
	    
	    return iDesplazamiento;	
	}
	
	/**
	 * Eight 45-degree sectors centred on the headings, with edges at 23, 68, 113 and so on. Angles
	 * above 360 or below 0 read as Norte, and NaN leaves the heading unchanged.
	 */
	public void getMirando(float a){
		 Grados = a;
		    				
		 if (Grados >= 338 || Grados <= 23 ) dondeMiramos = DondeMiramos.Norte;
		 else
			 if (Grados > 23 && Grados <= 68) dondeMiramos = DondeMiramos.NorEste;
			    		else
			    			if (Grados > 68 && Grados <= 113) dondeMiramos = DondeMiramos.Este;
			    			    else
			    			   		 if (Grados > 113 && Grados <= 158) dondeMiramos = DondeMiramos.SurEste;
			    			    			else
			    			    				 if (Grados > 158 && Grados <= 203) dondeMiramos = DondeMiramos.Sur;
			    			    				 	else
				    			    				 if (Grados > 203 && Grados <= 248) dondeMiramos = DondeMiramos.SurOeste;
				    			    				 	else
					    			    				 if (Grados > 248 && Grados <= 293) dondeMiramos = DondeMiramos.Oeste;
					    			    				 	else
						    			    				 if (Grados > 293 && Grados < 338) dondeMiramos = DondeMiramos.NorOeste;
		    
		    // A new next wifi is chosen only when the heading actually changes sector.
		    if (dondeMiramos != dondeMiramosAnt) {
		    	dondeMiramosAnt = dondeMiramos;
		    	
		    	Principal.Pasos.setText("" + Pasos);
		    	
		    	CrearPasoSiguiente();
		    }

		}
	
	
	/**
	 * Picks the nearest wifi ahead on the current floor as PasoSiguiente, or -1 if none qualifies.
	 * Norte looks for smaller X within one row of Y, Sur for larger X, Oeste for larger Y within
	 * one column of X, and Este for smaller Y.
	 */
	private void CrearPasoSiguiente(){
		if (PosicionAqui != null){ //Controles de Posicion válida 
			
			int comparador_ibInf = 0;
			int comparador_ibSup = 0;
			int comparador_iaInf = 0;
			int comparador_iaSup = 0;
									
			int  ind_a = 0;
			int y_a = (int)PosicionAqui.Y; //valores actuales de posicion
			int x_a = (int)PosicionAqui.X; //valores actuales de posicion
			  
			//Se determina la zona de búsqueda
			switch (dondeMiramos) {	     
			    case Norte:
			    	// The band is clamped to the grid, so y_a 0 gives Y 0..1.
			    	if (y_a > 0) comparador_iaInf = y_a - 1; else comparador_iaInf = y_a;
			    	comparador_iaSup = (y_a < Principal.Plantas[0][0].length - 1) ? y_a + 1 : y_a;			  
			    	comparador_ibSup = 0;
			    	comparador_ibInf = x_a;
			    	break;		    		
			    case Sur:
			    	if (y_a > 0) comparador_iaInf = y_a - 1; else comparador_iaInf = y_a;
			    	comparador_iaSup = (y_a < Principal.Plantas[0][0].length - 1) ? y_a + 1 : y_a;			  
			    	comparador_ibInf = x_a;
			    	comparador_ibSup = Principal.Plantas[0].length - 1;
			    	break;			
			    case Oeste:
			    	comparador_ibInf = (x_a > 0) ? x_a - 1 : x_a; 		    	
			    	comparador_ibSup = (x_a < Principal.Plantas[0].length - 1) ? x_a + 1 : x_a;
			    	comparador_iaInf = y_a;
			    	comparador_iaSup = Principal.Plantas[0][0].length - 1;
			    	break;			
			    case Este:
			    	comparador_ibInf = (x_a > 0) ? x_a - 1 : x_a; 		    	
			    	comparador_ibSup = (x_a < Principal.Plantas[0].length - 1) ? x_a + 1 : x_a;
			    	comparador_iaInf = y_a;
			    	comparador_iaSup = 0;
			    	break;
			    default:
			    	comparador_iaInf = x_a;
			    	comparador_ibInf = y_a;
			    	break;
			    
			}
			
			Vector2 Busqueda = new Vector2(0,0);
			
			int encontrado = -1; //Index encontrado
			int piso = Principal.Aqui.getPiso(); //piso actual
			
			// Control para que el angel corra por los wifis
			int valor_b = 10000000;
			int valor_a = 10000000;
			
			//Bucles para recorrer todo el listado de wifis
			for (ind_a = 0; ind_a < Principal.ListaWifis.length; ind_a++){				
				Busqueda = Principal.ListaWifis[ind_a].getPosicion(); //Zona
				
				if (piso == Principal.ListaWifis[ind_a].getPiso()){
							
					switch (dondeMiramos) {	     	    		    								
					case Norte:
						if (Busqueda.X < comparador_ibInf){
							
							int valora = (int) (comparador_ibInf - Busqueda.X);
							
							// Strict less-than keeps the earlier wifi when distances are equal,
							// and the truncating cast counts 2.7 as 2.
							if (valora < valor_a){
								if (Busqueda.Y >= comparador_iaInf && Busqueda.Y <= comparador_iaSup){ 
									valor_a = valora;
									encontrado = ind_a;
									
								}				 
							}
						}
						break;
						
					case Sur:
						if (Busqueda.X > comparador_ibInf){
							
							int valora = (int) (Busqueda.X - comparador_ibInf);
							
							if (valora < valor_a){
								if (Busqueda.Y >= comparador_iaInf && Busqueda.Y <= comparador_iaSup){ 
									valor_a = valora;
									encontrado = ind_a;
									
								}				 
							}
						}
						break;
						
					case Oeste:
						if (Busqueda.Y > comparador_iaInf){
							
							int valorb = (int) (Busqueda.Y - comparador_iaInf);
							
							if (valorb < valor_b){
								if (Busqueda.X >= comparador_ibInf && Busqueda.X <= comparador_ibSup){ 
									valor_b = valorb;
									encontrado = ind_a;
									
								}				 
							}
						}
						break;			
						
					case Este:
						if (Busqueda.Y < comparador_iaInf){
							
							int valorb = (int) (comparador_iaInf - Busqueda.Y);
							
							if (valorb < valor_b){
								if (Busqueda.X >= comparador_ibInf && Busqueda.X <= comparador_ibSup){ 
									valor_b = valorb;
									encontrado = ind_a;
									
								}				 
							}
						}
						break;
											
						
					case SurOeste:	    		    		
						if (Busqueda.X > comparador_iaInf){
							if (Busqueda.Y > comparador_ibInf){
								
								int valoran = (int) (Busqueda.X - comparador_iaInf);
								int valorbn = (int) (Busqueda.Y - comparador_ibInf);
								
								// Diagonals rank by the sum of both distances; the two sentinels
								// add up to 20,000,000, well inside int range.
								if ((valoran + valorbn) < (valor_b + valor_a)){
									valor_a = valoran;
									valor_b = valorbn;
									encontrado = ind_a;
									
								}					
							}
						}	    		    		
						break;
						
					case NorOeste: 
						if (Busqueda.X < comparador_iaInf){
							if (Busqueda.Y > comparador_ibInf){
								
								int valoran = (int) (comparador_iaInf - Busqueda.X);
								int valorbn = (int) (Busqueda.Y - comparador_ibInf);
								
								if ((valoran + valorbn) < (valor_b + valor_a)){
									valor_a = valoran;
									valor_b = valorbn;
									encontrado = ind_a;
									
								}					
							}
						}	    		    		
						break;		    		
						
					case SurEste:    		    		
						if (Busqueda.X > comparador_iaInf){
							if (Busqueda.Y < comparador_ibInf){
								
								int valoran = (int) (Busqueda.X - comparador_iaInf);
								int valorbn = (int) (comparador_ibInf - Busqueda.Y);
								
								if ((valoran + valorbn) < (valor_b + valor_a)){
									valor_a = valoran;
									valor_b = valorbn;
									encontrado = ind_a;
									
								}					
							}
						}
						break;
						
					case NorEste:
						if (Busqueda.X < comparador_iaInf){
							if (Busqueda.Y < comparador_ibInf){
								
								int valoran = (int) (comparador_iaInf - Busqueda.X);
								int valorbn = (int) (comparador_ibInf - Busqueda.Y);
								
								if ((valoran + valorbn) < (valor_b + valor_a)){
									valor_a = valoran;
									valor_b = valorbn;
									encontrado = ind_a;
									
								}				 
							}
						}
						break;			    	
				}						
			}
		}
			PasoSiguiente = encontrado;
		}
	}
	
	public Vector2 getPosicionAqui(){
		return PosicionAqui;		
	}
	
	public void setPosicionAqui(Vector2 posicion){
		// The caller's vector object is kept as is, not copied.
		PosicionAqui = posicion;
	}
	
	public boolean Observando(Puntos Pp, float a, Wifis[] Lista, int Wifi, int Wifi2, int Wifi3){
				
		Ganador = Wifi;
		Ganador2 = Wifi2;
		Ganador3 = Wifi3;		
				
		//Control local del piso
		int TotalNuevo = 0;
		int TotalViejo = 0;
		int MejorActual = 0; //Esto seria el propio wifi a mirar
		if (Lista != null) MejorActual = (GanadorActual >= 0) ? Lista[GanadorActual].getValorAlto() : 0;
		int PisoMejor = 0;
		if (Lista != null) PisoMejor = Lista[Ganador].getPiso();
		
		int MejorActual2 = 0;
		// From here on, Lista must be non-null and Ganador a valid index of it; only the two reads
		// above check Lista.
		MejorActual2 = Lista[Ganador].getValorAlto();
		int PisoMejor2 = 0;
		if (Ganador2 >= 0){
			PisoMejor2 = Lista[Ganador2].getPiso();
		}else{
			PisoMejor2 = -1;
		}
		int PisoMejor3 = 0;
		if (Ganador3 >= 0){
			PisoMejor3 = Lista[Ganador3].getPiso();
		}else{
			PisoMejor3 = -1;
		}
		
		// The point's floor gets one vote for the point itself, one if the current winner has a
		// signal, and one per winner on that floor. Every winner on another floor votes against
		// it, and PisoMejor ends as the floor of the last such winner.
		int PisoPuntos = Pp.getPiso(); // piso del punto
		if (MejorActual > 0) TotalNuevo++; 
		TotalNuevo++; //Por los Puntos
		
		 if (PisoMejor == PisoPuntos) {
			 TotalNuevo++;
			 
			 PisoMejor = -1; //vamos poniendo los valores a -1 para no comparar estos pisos
		 }else{
		
			 TotalViejo++;
			 
		 }
		 
		 if (PisoMejor2 >= 0){ 
		 if (PisoMejor2 == PisoPuntos)
			 TotalNuevo++;
		 else {
			 TotalViejo++;
			 PisoMejor = PisoMejor2; //sube el valor de su piso si gana
		 }
		 }
		 
		 if (PisoMejor3 >= 0){ 
		 if (PisoMejor3 == PisoPuntos) 
			 TotalNuevo++;
		 else{
			 TotalViejo++;
			 PisoMejor = PisoMejor3; //sube el valor de piso si gana
		 }		 
		 }
		 
		 
		 // Ties go to the other winners' floor. With MejorActual 0 and all three winners on floor
		 // 1 while the point is on floor 2, TotalNuevo is 1 and TotalViejo 3, so Piso becomes 1.
		 if (TotalViejo >= TotalNuevo) Piso = PisoMejor; else Piso = PisoPuntos ;
		
		//Fin control pisos
		
		Grados = a;
		PosicionActual = Pp.getPosicion(); //coordenadas normales del puntero
		
		
		bGanador = false;
		bGanador2 = false;
		bGanador3 = false;
		
		ListaAdmitidos = new int [0];
		ListaTemporal = new int [0];
		

		Vector2 vPuntosAInspeccionar = new Vector2(0,0);
		int index = 0;		
		int iCalcula = 0;
				
		for (index = 0; index < Lista.length; index++){
			
			if (Lista[index].getPiso() == Piso){			
			
				vPuntosAInspeccionar = Lista[index].getPosicion(); //Objeto a mirar el wifi
				
				int valorpositivo = 0; 
				
			    switch (dondeMiramos) {	     
			        
			    case Norte:
					if (vPuntosAInspeccionar.X < PosicionActual.X) valorpositivo = 1;	    		 	
					break;		    		
			    case Sur:	    		
					if (vPuntosAInspeccionar.X > PosicionActual.X) valorpositivo = 1;	    		 	
					break;			
			    case Oeste:	    		
					if (vPuntosAInspeccionar.Y > PosicionActual.Y) valorpositivo = 1;	    		 	
					break;		
			    case Este:	    		
					if (vPuntosAInspeccionar.Y < PosicionActual.Y) valorpositivo = 1;	    		 	
					break;			
			    default:
			    	break;
			    }
			    
			    boolean Mantener = false;
			    
			    if (valorpositivo == 0) 
			    	if (vPuntosAInspeccionar.X == PosGanadorActual.X && vPuntosAInspeccionar.Y == PosGanadorActual.Y)
				    	Mantener = true;
			    		
			    // A wifi is admitted when it lies ahead along the heading's axis, or when it sits
			    // exactly on the current winner's position, so the winner being followed is kept
			    // even when level with the pointer. For diagonal headings nothing counts as ahead,
			    // so only that position can be admitted.
			    if (valorpositivo == 1 || Mantener ){
					
					
					// Grows the array by one while keeping indices in list order; n admissions
					// copy O(n²) elements.
					ListaTemporal = new int [ListaAdmitidos.length + 1];
					
					for (iCalcula = 0; iCalcula < ListaAdmitidos.length; iCalcula++)
						ListaTemporal[iCalcula] = ListaAdmitidos[iCalcula];
					 		
					ListaAdmitidos = new int [ListaTemporal.length];
					
					for (iCalcula = 0; iCalcula < ListaTemporal.length - 1; iCalcula++)
						ListaAdmitidos[iCalcula] = ListaTemporal[iCalcula];
					
					ListaAdmitidos[ListaAdmitidos.length - 1] = index;							
				}
			}
			
		}
		
		boolean encontrado = false; //Control de si ha encontrado alguno o se mantiene el anterior
		
		
		
		if (EnlaDireccion){ //Si hay que controlar que esten en la misma dirección		
	
			
			for (int i = 0; i < ListaAdmitidos.length; i++){
				if (Ganador == ListaAdmitidos[i]) bGanador = true;
				if (Ganador2 == ListaAdmitidos[i]) bGanador2 = true;
				if (Ganador3 == ListaAdmitidos[i]) bGanador3 = true;

			}
			
			// esto quita los valores cuando no coincide en la dirección
			
			encontrado = bGanador;
			
			if (Ganador2 >= 0){ 
				
				// A dropped first winner is replaced by the second; Ganador2 is then cleared below
				// because bGanador2 was just set false.
				if (!bGanador && bGanador2){
					Ganador = Ganador2;
					bGanador = true;				
					bGanador2 = false;
					encontrado = true;
				}
				
				if (!bGanador2){
					Ganador2 = -1;
				}				
			}
			
			// The third winner fills the first free slot: second if the first is still held,
			// otherwise first.
			if (Ganador3 >= 0){ 
				if (bGanador){
					if (!bGanador2 && bGanador3){
						Ganador2 = Ganador3;
						bGanador2 = true;
						bGanador3 = false;	
						encontrado = true;
					}	
				}else{
					if (bGanador3){
					Ganador = Ganador3;
					bGanador = true;
					bGanador3 = false;
					encontrado = true;
					}
				}	
				
				if (!bGanador3){
					Ganador3 = -1;
				}					
		}
		}else{
			// Without the direction filter every non-negative winner is kept and a result is
			// always reported.
			if (Ganador >= 0) bGanador = true;
			if (Ganador2 >= 0) bGanador2 = true;
			if (Ganador3 >= 0) bGanador3 = true;
			encontrado = true;
		}
	
		
		//Comprobar que el que coja sea el más cercano
		if (encontrado && MasCercano){
			
			Vector2 ganador1 = Lista[Ganador].getPosicion();
			int valor1 = 0;
			int valor2 = 0;
			int valor3 = 0;
			Vector2 ganador2 = new Vector2(0,0);
			Vector2 ganador3 = new Vector2(0,0);
			
			if (bGanador2) ganador2 = Lista[Ganador2].getPosicion();
			if (bGanador3) ganador3 = Lista[Ganador3].getPosicion();
			
			// Distances are signed differences along the heading's axis, truncated to int;
			// diagonal headings leave all three at zero.
			switch (dondeMiramos) {	     	    		    								
			case Norte:
				valor1 = (int) (PosicionActual.X - ganador1.X);
				if (bGanador2) valor2 = (int) (PosicionActual.X - ganador2.X);
				if (bGanador3) valor3 = (int) (PosicionActual.X - ganador3.X);
				break;			
				
			case Sur:
				valor1 = (int) (ganador1.X - PosicionActual.X);
				if (bGanador2) valor2 = (int) (ganador2.X - PosicionActual.X);
				if (bGanador3) valor3 = (int) (ganador3.X - PosicionActual.X);
				break;
				
			case Oeste:			
				valor1 = (int) ( ganador1.Y - PosicionActual.Y);
				if (bGanador2) valor2 = (int) (ganador2.Y - PosicionActual.Y);
				if (bGanador3) valor3 = (int) (ganador3.Y - PosicionActual.Y);
				break;			
				
			case Este:			
				valor1 = (int) (PosicionActual.Y - ganador1.Y);
				if (bGanador2) valor2 = (int) (PosicionActual.Y - ganador2.Y);
				if (bGanador3) valor3 = (int) (PosicionActual.Y - ganador3.Y);
				break;
									
		    default:
		    	break;
			}
				
			
			int valorsuperior = 0;
			int valormedio = 0;
			int valorinferior = 0;
			
			// ganadores ya ordenados, para el intercambio si se queda sin salida
			int iGanadorAux = -1;
			int iGanador2Aux = -1;
			
			// Finds the lowest, middle and highest of the three distances by pairwise checks, then
			// reorders the winners so Ganador is the nearest.
			if (bGanador && bGanador2 && bGanador3){
				
				//Comprobación de todos los valores			
				// Each distance takes its slot as a tie-break, so equal distances keep the winners' order.
				valor1 = valor1 * 3;
				valor2 = valor2 * 3 + 1;
				valor3 = valor3 * 3 + 2;
				
				if (valor2 < valor1 && valor1 < valor3) {
					valormedio = valor1;
					valorinferior = valor2;
				}else{
					valorinferior = valor1;
					valormedio = valor2;
				}
				
				if (valor2 < valor3 && valor3 < valor1){
					valorsuperior = valor1;
					valorinferior = valor2;
					valormedio = valor3;
					
				}else{
					valorsuperior = valor3;
				}
				
				if (valor3 < valor2 && valor1 < valor2){
					valormedio = valor1;
					valorsuperior = valor2;
					valorinferior = valor3;
				}
				
				if (valor3 < valor2 && valor2 < valor1){
					valorsuperior = valor1;
					valormedio = valor2;
					valorinferior = valor3;				
				}			
				
				if (valor1 < valor3 && valor3 < valor2){ 
					valorinferior = valor1;
					valorsuperior = valor2;
					valormedio = valor3;				
				}			

				int baux1 = Ganador;
				int baux2 = Ganador2;
				int baux3 = Ganador3;
				if (valorinferior == valor2) Ganador = baux2;
				if (valorinferior == valor3) Ganador = baux3; 
				if (valormedio == valor1) Ganador2 = baux1;
				if (valormedio == valor3) Ganador2 = baux3;
				if (valorsuperior == valor1) Ganador3 = baux1;
				if (valorsuperior == valor2) Ganador3 = baux2;
				
				// These keep the sorted first and second winners for the dead-end swap below.
				iGanadorAux = Ganador;
				iGanador2Aux = Ganador2;
				
			}else{							
					
			if (bGanador && bGanador2 && !bGanador3){  //Caso de que vaya por los dos lados
				
				int baux1 = Ganador;
				int baux2 = Ganador2;
				// Equal distances also swap, because valorfinal then equals valor2 as well. The
				// aux values keep the order from before the swap.
				int valorfinal = (valor2 < valor1) ? valor2 : valor1;
				if (valorfinal == valor2) Ganador = baux2;
				if (valorfinal == valor2) Ganador2 = baux1;
				
				iGanadorAux = baux1;
				iGanador2Aux = baux2;
			}			
			
		}
			
			// Dead end: after more than five steps with the current winner below 50, Pasos
			// restarts. If the current winner is still first and the second reads at least 50, the
			// first two swap back to the saved order. Only reached when a winner was found and
			// MasCercano is set.
			if (Pasos > 5 && MejorActual < 50){ //Se ha quedado en un punto sin salida										
				
				Pasos = 0;
				if (Ganador == GanadorActual && Ganador2 >= 0)
					if (Lista[Ganador2].getValorAlto() >= 50) {
						Ganador = iGanador2Aux;
						Ganador2 = iGanadorAux;
					}
			}		
		
	}
		
		// On the first call the caller is always told a winner was found.
		if (PrimeraVez){
			return true;
		}else{
			return encontrado;
		}
	}
	
	public Vector2 getPosicionActual(){
		return PosicionActual;		
	}
	
	public float getGrados(){
		return Grados;
	}
	
	/**
	 * Counts a step unless this is the first pass or the angel is already positioned. Once enough
	 * steps pile up on the floor, it walks one cell and sets posiciona, which stops counting until
	 * posiciona is cleared.
	 */
	public void addPasos(){
		
		if (!PrimeraVez && !posiciona){
			Pasos++;
			Caminando = false;
			
			 // && binds tighter than ||, so each line pairs one floor with its limit: floors 3 and
			 // 4 walk on the 3rd step, floor 1 on the 4th, floor 0 on the 5th and floor 2 on the
			 // 6th. Other floors never walk.
			 if (Principal.Aqui.getPiso() == 4 && Pasos > 2 || //Se activa el camino
				 Principal.Aqui.getPiso() == 0 && Pasos > 4 || //Se activa el camino
				 Principal.Aqui.getPiso() == 1 && Pasos > 3 || //Se activa el camino
				 Principal.Aqui.getPiso() == 2 && Pasos > 5 || //Se activa el camino
				 Principal.Aqui.getPiso() == 3 && Pasos > 2 
				){ //Se activa el camino
			   	
				 Camina();	    	 
			   	 posiciona = true;
			   	 resetPasos();
			 }
		   
		    	// Written after any reset, so the label reads 0 right after a walk.
		    	Principal.Pasos.setText("" + Pasos);
		    
		}
	}
	
	public void resetPasos(){
		Pasos = 0;
	}
	
	public void setGanadorActual(Vector2 Posicion, int iGanador){
		PosGanadorActual = Posicion.Clone();
		GanadorActual = iGanador;
	}
	
	public int getGanador(){
		return GanadorActual;
	}
	
	/**
	 * Returns the nearer of the first two entrance cells of floor piso in scan order,
	 * counted in diagonal steps from the current position; returns (0,0) if the floor has none.
	 */
	public Vector2 queEntrada(int piso){
		
		Vector2 cVector	= new Vector2(0,0);
		Vector2 dVector = new Vector2(0,0);
		Vector2 aspa = new Vector2(0,0);		
		
		int contador = -1;
		int contador2 = -1;
		
		Vector2 Posiciontemp = Principal.Aqui.getPosicion();
		cVector.setI(Posiciontemp.X, Posiciontemp.Y);
		
		boolean hayenListaEntradas = false;
		
		// dVector contiene la primera entrada
		for (int ii = 0; ii < Principal.Plantas[piso].length; ii++){
			for (int jj = 0; jj < Principal.Plantas[piso][0].length; jj++){
				if (Principal.Plantas[piso][ii][jj].getEntrada()){
					dVector = new Vector2(ii, jj);
					// Setting both indices to their lengths ends both loops after this cell.
					ii = Principal.Plantas[piso].length;
					jj = Principal.Plantas[piso][0].length;
					hayenListaEntradas = true;
				}
			}
		}
		
		
		if (hayenListaEntradas){
			
			//pasos desde cVector hasta dVector
			Vector2 expVector = dVector.Clone(); 
			
			// Each pass moves both axes together, so the count is Chebyshev steps minus one: from
			// (2,3) to (5,4) takes 3 passes, leaving contador at 2. The coordinates must differ by
			// whole numbers, or this loop never ends.
			while (cVector.X != expVector.X || cVector.Y != expVector.Y ){
				if (cVector.X < expVector.X) cVector.X++;
				else
					if (cVector.X > expVector.X) cVector.X--;

				if (cVector.Y < expVector.Y) cVector.Y++;
				else
					if (cVector.Y > expVector.Y) cVector.Y--;						
				
				contador++;				
			}
			
			Posiciontemp = Principal.Aqui.getPosicion();
			cVector.setI(Posiciontemp.X, Posiciontemp.Y);
			
			hayenListaEntradas = false;
			//se busca otra entrada distinta de dVector
			for (int ii = 0; ii < Principal.Plantas[piso].length; ii++){
				for (int jj = 0; jj < Principal.Plantas[piso][0].length; jj++){
					if (Principal.Plantas[piso][ii][jj].getEntrada()){
						if (ii != dVector.X || jj != dVector.Y){
							hayenListaEntradas = true;
							aspa = new Vector2(ii, jj);
							ii = Principal.Plantas[piso].length;
							jj = Principal.Plantas[piso][0].length;							
						}
					}
				}
			}
			
			expVector = aspa.Clone();
			
			if (hayenListaEntradas){
				while (cVector.X != expVector.X || cVector.Y != expVector.Y ){
					if (cVector.X < expVector.X) cVector.X++;
					else
						if (cVector.X > expVector.X) cVector.X--;

					if (cVector.Y < expVector.Y) cVector.Y++;
					else
						if (cVector.Y > expVector.Y) cVector.Y--;						
					
					contador2++;				
				}				
			}
			
			// The second entrance wins only when strictly nearer; there must be one.
			if (hayenListaEntradas && contador2 < contador){
						
				dVector = aspa.Clone();							
			}			
		}
		return dVector.Clone();
	}
	
	/**
	 * Opens the bubble of the nearest point with a bubble ahead on the current floor and closes
	 * all others; if none is found, every bubble closes.
	 */
	public void quePuntoAnt(){
			
		if (PosicionAqui != null){ //Controles de Posicion válida 
												
			int  ind_a;
			int y_a = (int)PosicionAqui.Y; //valores actuales de posicion
			int x_a = (int)PosicionAqui.X; //valores actuales de posicion
			int comparador_ibInf = 0;
			int comparador_ibSup = 0;
			int comparador_iaInf = 0;
			int comparador_iaSup = 0;
			
			//Se determina la zona de búsqueda
			switch (dondeMiramos) {	     
			    case Norte:
			    	// The window is five cells wide and three deep: Norte at (10,4) covers X 8..12
			    	// and Y 5..7. For Sur and Este the Sup bound lies below Inf, so their tests
			    	// read the range the other way round.
			    	comparador_iaInf = x_a - 2;
			    	comparador_iaSup = x_a + 2;
			    	comparador_ibSup = y_a + 3;
			    	comparador_ibInf = y_a;
			    	break;		    		
			    case Sur:
			    	comparador_iaInf = x_a - 2;
			    	comparador_iaSup = x_a + 2;
			    	comparador_ibSup = y_a - 3;
			    	comparador_ibInf = y_a;
			    	break;			
			    case Oeste:
			    	comparador_ibInf = y_a - 2;
			    	comparador_ibSup = y_a + 2;
			    	comparador_iaSup = x_a + 3;
			    	comparador_iaInf = x_a;
			    	break;			
			    case Este:
			    	comparador_ibInf = y_a - 2;
			    	comparador_ibSup = y_a + 2;
			    	comparador_iaSup = x_a - 3;
			    	comparador_iaInf = x_a;
			    	break;
			    default:
			    	// Diagonals look three cells ahead on both axes.
			    	comparador_ibInf = y_a;
			    	comparador_iaInf = x_a;
			    	comparador_iaSup = (dondeMiramos == DondeMiramos.NorOeste || dondeMiramos == DondeMiramos.SurOeste) ? x_a + 3 : x_a - 3;
			    	comparador_ibSup = (dondeMiramos == DondeMiramos.NorOeste || dondeMiramos == DondeMiramos.NorEste) ? y_a + 3 : y_a - 3;
			    	break;
			    
			}
			
			Vector2 Busqueda = new Vector2(0,0);

			int encontrado = -1; //Index encontrado
			int piso = Principal.Aqui.getPiso(); //piso actual
			
			// Control para que el angel corra por los puntos
			int valor_b = 10000000;
			int valor_a = 10000000;
			
			//Bucles para recorrer todo el listado de puntos
			for (ind_a = 0; ind_a < Principal.ListaPuntos.length; ind_a++){
				Busqueda = Principal.ListaPuntos[ind_a].getPosicion(); //Zona de Puntos
				
				if (piso == Principal.ListaPuntos[ind_a].getPiso()){ 					
									
					
					if (Principal.ListaPuntos[ind_a].isBocadillo()) { //SI TIENE BOCADILLO			
									
						switch (dondeMiramos) {	     
							
						case Norte:
							
						    	if (Busqueda.Y > comparador_ibInf && Busqueda.Y <= comparador_ibSup){
							
						    		int valorbn = (int) (Busqueda.Y - comparador_ibInf);
						    		if (valorbn < valor_b) 
						    			if (Busqueda.X >= comparador_iaInf && Busqueda.X <= comparador_iaSup){
						    				
											valor_b = valorbn;
											encontrado = ind_a;	
						    		}						
						    	}						
						    	break;                 
								
						    case Sur:	    		
						    	
						    	if (Busqueda.Y < comparador_ibInf && Busqueda.Y >= comparador_ibSup){
						    		
						    		int valorbn = (int) (comparador_ibInf - Busqueda.Y);
						    		if (valorbn < valor_b) 
						    			if (Busqueda.X >= comparador_iaInf && Busqueda.X <= comparador_iaSup){
						    				
											valor_b = valorbn;
											encontrado = ind_a;	
						    			}						
						    		}							
						    	break;
						    	
						    case Oeste:
						    	
						    	if (Busqueda.X > comparador_iaInf && Busqueda.X <= comparador_iaSup){
						    		
						    		int valoran = (int) (Busqueda.X - comparador_iaInf);
						    		if (valoran < valor_a) 
						    			if (Busqueda.Y >= comparador_ibInf && Busqueda.Y <= comparador_ibSup){
				    						
						    				valor_a = valoran;
											encontrado = ind_a;	
							    		}						
						    		}							
						    	break;
						    	
						    case Este:
						    	if (Busqueda.X < comparador_iaInf && Busqueda.X >= comparador_iaSup){
						    		
						    		int valoran = (int) (comparador_iaInf - Busqueda.X);
						    		if (valoran < valor_a) 
						    			if (Busqueda.Y >= comparador_ibInf && Busqueda.Y <= comparador_ibSup){
				    						
											valor_a = valoran;
											encontrado = ind_a;
						    			}						
						    		}							
						    	break;						    	
									
						    case NorOeste:						    	
						    	
						    	if (Busqueda.X > comparador_iaInf && Busqueda.X <= comparador_iaSup ){
						    		if (Busqueda.Y > comparador_ibInf && Busqueda.Y <= comparador_ibSup ){
						    		
						    		int valoran = (int) (Busqueda.X - comparador_iaInf);
						    		int valorbn = (int) (Busqueda.Y - comparador_ibInf);
						    		if ((valoran + valorbn) < (valor_b + valor_a)) {
						    			    									
						    				valor_a = valoran;
											valor_b = valorbn;
											encontrado = ind_a;
						    		}					
						    	}
						    	}							
						    	break;						    		    				
						    		    		
								
						    case NorEste:
						    	
						    	if (Busqueda.X < comparador_iaInf && Busqueda.X >= comparador_iaSup ){
						    		if (Busqueda.Y > comparador_ibInf && Busqueda.Y <= comparador_ibSup ){
						    	
						    		int valoran = (int) (comparador_iaInf - Busqueda.X);
						    		int valorbn = (int) (Busqueda.Y - comparador_ibInf);
						    		if ((valoran + valorbn) < (valor_b + valor_a)) {
						    			    									
						    				valor_a = valoran;
											valor_b = valorbn;
											encontrado = ind_a;	
						    		}					
						    	}
						    	}							
						    	break;
						    	
						    case SurOeste:
						    	
						    	if (Busqueda.X > comparador_iaInf && Busqueda.X <= comparador_iaSup ){
						    		if (Busqueda.Y < comparador_ibInf && Busqueda.Y >= comparador_ibSup ){
						    		
						    		int valoran = (int) (Busqueda.X - comparador_iaInf);
						    		int valorbn = (int) (comparador_ibInf - Busqueda.Y);
						    		if ((valoran + valorbn) < (valor_b + valor_a)) {
						    			    									
						    				valor_a = valoran;
											valor_b = valorbn;
											encontrado = ind_a;	
						    		}					
						    	}
						    	}							
						    	break;
						    	
						    case SurEste:						    	
						    	
						    	if (Busqueda.X < comparador_iaInf && Busqueda.X >= comparador_iaSup ){
						    		if (Busqueda.Y < comparador_ibInf && Busqueda.Y >= comparador_ibSup ){
						    			
						    		int valoran = (int) (comparador_iaInf - Busqueda.X);
						    		int valorbn = (int) (comparador_ibInf - Busqueda.Y);
						    		if ((valoran + valorbn) < (valor_b + valor_a)) {
						    			    									
						    				valor_a = valoran;
											valor_b = valorbn;
											encontrado = ind_a;	
						    		}					
						    	}
						    	}							
						    	break;						    		    				
						    	
						    default:
						    	break;
						}
					}				
				}
			}
			
			//a todos los puntos se les cierra el bocadillo excepto al encontrado
			for (ind_a = 0; ind_a < Principal.ListaPuntos.length; ind_a++){
				
				if (ind_a == encontrado){
					Principal.ListaPuntos[ind_a].MostrarBocadillo();
				}else{
					Principal.ListaPuntos[ind_a].CerrarBocadillo();
				}
			}
		}		
	}
	
	/**
	 * Shows the bubbles of points within a square around the current position and fades and closes
	 * the rest. Runs only while iCambioPlanta matches the floor and BocadillosActivos is false.
	 */
	public void quePunto(){
			
		Vector2 a = new Vector2 (-1,-1); //para que no aparezcan todos
		
		if (Principal.Aqui != null) a  = Principal.Aqui.getPosicion();
		
		// The (-1,-1) default and any position on row or column 0 skip the whole update.
		if (a.X > 0 && a.Y > 0){
			
			int  ind_a;
			int y_a = (int)a.Y; //valores actuales de posicion
			int x_a = (int)a.X; //valores actuales de posicion
			
			int Margen = 2;
			int MargenInferiorX = 0;
			int MargenInferiorY = 0;
			int MargenSuperiorX = 0;
			int MargenSuperiorY = 0;
			int piso = Principal.Aqui.getPiso();
			// The margin is 3 on floors 0 and 5 and 2 elsewhere; at (1,7) with margin 2 the square
			// is X 0..3 and Y 5..9 after clamping.
			if (piso == 0) Margen = 3;
			if (piso == 5) Margen = 3;
	
					
			MargenInferiorX = x_a - Margen;
			if (MargenInferiorX < 0) MargenInferiorX = 0;
					
			MargenInferiorY = y_a - Margen;
			if (MargenInferiorY < 0) MargenInferiorY = 0;
					
			MargenSuperiorX = x_a + Margen;
			if (MargenSuperiorX > Principal.Plantas[0].length - 1) MargenSuperiorX = Principal.Plantas[0].length - 1;
					
			MargenSuperiorY = y_a + Margen;
			if (MargenSuperiorY > Principal.Plantas[0][0].length - 1) MargenSuperiorY = Principal.Plantas[0][0].length - 1;
						
			Vector2 Busqueda = new Vector2(0,0);
			
			//Bucles para recorrer todo el listado de puntos
			for (ind_a = 0; ind_a < Principal.ListaPuntos.length; ind_a++){
				
				Busqueda = Principal.ListaPuntos[ind_a].getPosicion(); //Zona de Puntos
				
				int iPiso = Principal.ListaPuntos[ind_a].getPiso();
				
				// Points on other floors or without a bubble are left untouched.
				if (Principal.iCambioPlanta == piso && piso == iPiso && Principal.ListaPuntos[ind_a].isBocadillo()
						&& !Principal.BocadillosActivos){ 					
								
						if (	Busqueda.X >= MargenInferiorX &&
								Busqueda.X <= MargenSuperiorX &&
								Busqueda.Y >= MargenInferiorY &&
								Busqueda.Y <= MargenSuperiorY ){											

										if (Principal.ListaPuntos[ind_a].Bocadillo != null) Principal.ListaPuntos[ind_a].Bocadillo.setAlphaActual(true);
										if (!Principal.ListaPuntos[ind_a].isBocadilloabierto()) Principal.ListaPuntos[ind_a].MostrarBocadillo();
									
						}else{
								if (Principal.ListaPuntos[ind_a].Bocadillo != null) Principal.ListaPuntos[ind_a].Bocadillo.setAlphaActual(false);
								Principal.ListaPuntos[ind_a].CerrarBocadillo();
						}
				}
			}
		}		
	}
	
	public void getListaWifis(Wifis[] Lista){			
			
	}
}
