package gal.xunta.museodasperegrinacions;

import gal.xunta.museodasperegrinacions.spritesanimados.Puntos;

/**
 * Grid route search over Celda[piso][x][y] on the current floor, from Aqui to a named point in
 * ListaPuntos.
 */
public class Explorador {

	Vector2[] ListaAbierta;
	Vector2[] ListaCerrada;
	Vector2[] ListaIntermedia;
	
	int PuntoElegidoDestino = -1;
	Puntos[] ListaPuntos;
	
	public boolean DestinoOn = false;
	
	Mapa[][][] Celda;
	
	Puntos Aqui;
	
	/**
	 * DestinoOn is true only when a point with this exact name exists on the current floor.
	 * Buscador needs it to be true, and clears it when no path reaches that point.
	 */
	public Explorador(String Nombre, Mapa[][][] Matriz, Puntos[] ListaP, Puntos posiA) {

		 Celda = Matriz;
		 ListaPuntos = ListaP;
		 
		 Aqui = posiA;
		 
		 DestinoOn = MultiDestino(Nombre);
	}
	
	/**
	 * Among the first two points named Nombre on the current floor, picks the nearer one. Distance
	 * counts steps that may be diagonal, for example (0,0) to (3,1) takes 3 moves. Both counters
	 * start at -1, so they stay comparable.
	 */
	private boolean MultiDestino(String Nombre) {
		
		boolean Creado = false;
	
		Vector2 Destino = new Vector2(0, 0);
		Vector2 Calculo = new Vector2(0, 0);
		Vector2 PosiActual = new Vector2(0, 0);
		
		PuntoElegidoDestino = -1;
		PosiActual = Aqui.getPosicion();
		PosiActual = new Vector2(PosiActual.X, PosiActual.Y);
		
		int PosiFinal1 = -1;
		int PosiFinal2 = -1;
		int Pasos1 = -1;
		int Pasos2 = -1;
		Vector2 PosiFinal = new Vector2(0,0);
		
		// Identificamos el primer punto al que se puede ir que tenga el nombre deseado
			for(int p=0; p < ListaPuntos.length; p++){
				// compareTo == 0 means an exact, case-sensitive name match.
				if(ListaPuntos[p].getNombre().compareTo(Nombre) == 0){
					if(ListaPuntos[p].getPiso() == Aqui.getPiso()){
						PosiFinal1 = p;
						// Setting p to the length ends the loop at the first match.
						p = ListaPuntos.length;
					}
				}
			}
		
		// Identificamos la posición del destino
			if(PosiFinal1 > -1){
					PosiFinal = ListaPuntos[PosiFinal1].getPosicion();
					Destino = new Vector2(PosiFinal.X, PosiFinal.Y);
				
				//  Contamos los pasos desde la posición actual hasta el destino
					while(PosiActual.X != Destino.X || PosiActual.Y != Destino.Y){
						
						// Coordinates are assumed to be whole numbers. Each axis moves by 1, so
						// fractional values would never reach the destination.
						Calculo = new Vector2(PosiActual.X, PosiActual.Y);
						
						if(Calculo.X < Destino.X){
							Calculo.X += 1; 
						}else{			
							if(Calculo.X > Destino.X){
								Calculo.X -= 1;
							}
						}
						
						if(Calculo.Y < Destino.Y){
						
							Calculo.Y += 1;
						}else{			
							if(Calculo.Y > Destino.Y){
								Calculo.Y -= 1; 
							}
						}
						
						//Calculamos el número de pasos que se ha dado
							Pasos1 += 1;
					
						PosiActual = Calculo;
					}
						
					// The first count moved PosiActual to the first destination, so it is reset
					// before the second count.
					PosiActual = Aqui.getPosicion();
					PosiActual = new Vector2(PosiActual.X, PosiActual.Y);
					
			}
				
		// Ahora hacemos lo mismo pero con el siguiente punto del mismo nombre
					
			// Identificamos el *segundo* punto al que se puede ir que tenga el nombre deseado
				for(int p=0; p < ListaPuntos.length; p++){
					// If no first point was found, none exists on this floor, and this search
					// finds none either.
					if(ListaPuntos[p].getNombre().compareTo(Nombre) == 0 && p != PosiFinal1){
						if(ListaPuntos[p].getPiso() == Aqui.getPiso()){
							PosiFinal2 = p;
							p = ListaPuntos.length;
						}
					}
				}
			
			// Identificamos la posición del destino
				if(PosiFinal2 > -1){
						PosiFinal = ListaPuntos[PosiFinal2].getPosicion();
						Destino = new Vector2(PosiFinal.X, PosiFinal.Y);
					
					//  Contamos los pasos desde la posición actual hasta el destino
						while(PosiActual.X != Destino.X || PosiActual.Y != Destino.Y){
							
							Calculo = new Vector2(PosiActual.X, PosiActual.Y);
							
							if(Calculo.X < Destino.X){
								Calculo.X += 1; 
							}else{			
								if(Calculo.X > Destino.X){
									Calculo.X -= 1;
								}
							}
							
							if(Calculo.Y < Destino.Y){
							
								Calculo.Y += 1;
							}else{			
								if(Calculo.Y > Destino.Y){
									Calculo.Y -= 1; 
								}
							}
							
							//Calculamos el número de pasos que se ha dado
								Pasos2 += 1;
						
							PosiActual = Calculo;
						}
					}
					
				// Strict comparison means a tie keeps the first point. Pasos2 is -1 when no second
				// point exists.
				if(Pasos2 >=0 && Pasos2 < Pasos1){
					
					// Elegimos el segundo destino (en caso de poder ir a él) si está más cerca que el primero
						PuntoElegidoDestino = PosiFinal2;
						
				}else{
					
					if(PosiFinal1 > -1){
						PuntoElegidoDestino = PosiFinal1;
						
					}else{
							// Si no se encuentra ninguno
							PuntoElegidoDestino = -1;
					}
				}
				
	
			// Si si encuentra alguno
				if(PuntoElegidoDestino > -1){
					Creado = true;
				}
				
		return Creado;
	}
	
	/**
	 * Requires DestinoOn to be true. Returns the closed list in the order cells were expanded,
	 * starting at the current position and ending at the destination once it is reached; when
	 * walls keep the destination out of reach, DestinoOn turns false.
	 */
	public Vector2[] Buscador(){
		
		ListaAbierta = new Vector2[1];
		ListaCerrada = new Vector2[1];
	
		Vector2 Destino = new Vector2(0, 0);
		Vector2 Calculo = new Vector2(0, 0);
		Vector2 CaminoAnterior = new Vector2(0, 0);
		
		Vector2 PosiActual = new Vector2(0, 0);
		
			// Conocemos los datos de partida y destino de este punto
			PosiActual = Aqui.getPosicion();
			// PosiActual is not updated afterwards. The arrival check below only fires at once
			// when the start already is the destination.
			PosiActual = new Vector2(PosiActual.X, PosiActual.Y);
	
			// Conseguimos el destino
				Destino = ListaPuntos[PuntoElegidoDestino].getPosicion();			
		
		//& Activamos el punto De Inicio   +
			ListaAbierta[0] = new Vector2(PosiActual.X, PosiActual.Y);
			// Accumulated cost of the last chosen cell; 0 at the start.
			int Costo = 0;
			
		//& Inicializamos el bucle de busqueda de camino
			boolean Busqueda = false;				
			while(Busqueda == false){
				
				//& Limpiamos que ListaAbierta para conseguir ListaIntermedia
				// Quitando los puntos ya usados o no válidos (marcados con -1)
					int ContadorAux = 0;
					
					//Primero calculamos el tamaño de la ListaAbierta
						for(int v=0; v < ListaAbierta.length; v++){
							if(ListaAbierta[v].X > -1){
								ContadorAux ++;
							}
						}
						
						ListaIntermedia = new Vector2[ContadorAux];
						ContadorAux = 0;
						
						// Copiamos la lista abierta depurada
							for(int w=0; w < ListaAbierta.length; w++){
								
								if(ListaAbierta[w].X > -1){
									
									ListaIntermedia[ContadorAux] = new Vector2(ListaAbierta[w].X, ListaAbierta[w].Y);
									ContadorAux += 1;
								}
							}
							
						// Only the first pass has a one-element open list, since later lists hold
						// at least 9 entries. This pass moves the start cell to the closed list
						// with zero cost.
						if(ListaAbierta.length == 1){
							
							//Activamos el punto de la ListaAbierta en ListaCerrada
								ListaCerrada = PasaraListaCerrada(ListaAbierta[0], ListaCerrada);
								ListaAbierta[0] = new Vector2(-1, -1);
								// The start is closed, so it leaves the intermediate list as well.
								ListaIntermedia = new Vector2[0];
								
								Celda[Aqui.getPiso()][(int) ListaCerrada[0].X][(int) ListaCerrada[0].Y].Update(0, 0);
						}
						
				//& Se comprueba si llego al destino
				// Comprobamos si la última posición del movimiento era correcta (llego al destino) y asi terminar la búsqueda
					if(PosiActual.X == Destino.X && PosiActual.Y == Destino.Y){
						
						Busqueda = true;
				
					}else{
						
						//& CALCULADOR DE ADYACENTES POSIBLES (El último de la listaCerrada ya está activado)
						//Rellena el punto ListaAbierta los puntos adyacentes a él
						// Vamos a crear un array nuevo y añadirle los más antiguos no copiados en ListaIntermedia (los del principio, mantenemos la serie original)
							ListaAbierta = new Vector2[ ListaIntermedia.length + 9 ];
							// The new open list puts the 3x3 neighbourhood of the last closed cell
							// in slots 0-8, then the compacted older entries from slot 9.
							CaminoAnterior = new Vector2(ListaCerrada[ ListaCerrada.length-1 ].X, ListaCerrada[ ListaCerrada.length-1 ].Y);
							int Dx = -1;
							int Dy = -1;
							int Contador = 0;
						
							// Dx and Dy sweep -1..1 row by row: slot 0 is (-1,-1), slot 4 is the
							// cell itself, slot 8 is (1,1).
							while(Contador < 9){
								
								// Coordenadas de la casilla adyacente
								int Px	= (int) CaminoAnterior.X 	+ Dx;
								int Py 	= (int) CaminoAnterior.Y 	+ Dy;
							
								if(Px < 0 || Py < 0){
									Px = -1;
									Py = -1;
									
									// Marcamos como no válidas las coordenadas fuera del mapa
								}else{
									// Bounds come from floor 0, so every floor must have the same
									// dimensions.
									if(Px >= Celda[0].length || Py >= Celda[0][0].length){
										Px = -1;
										Py = -1;
										
										// Marcamos como no válidas las coordenadas fuera del mapa
									}else{
									// Y comprobamos que se puede arrastrar el punto
										
									//& 	Mirar si las coordenadas están pintadas en la ListaCerrada, quitarlas si es así
										
										if(Px > - 1 && Py > -1){
											
											// Already closed cells, including the centre cell, are
											// skipped.
											for(int r=0; r < ListaCerrada.length; r++){
												if(Px == ListaCerrada[r].X && Py == ListaCerrada[r].Y){
										 			Px = -1;
														Py = -1;
														
														// Quitamos el valor para que no lo consiga tocar en el bucle
												}
											}
										}
										
									//& 	Mirar si las coordenadas están pintadas en la ListaIntermedia, quitarlas si es así
											
										if(Px > - 1 && Py > -1){
											
											// Cells already waiting in the open list are not added
											// again, so the cost they got first is kept.
											for(int r=0; r < ListaIntermedia.length; r++){
												if(Px == ListaIntermedia[r].X && Py == ListaIntermedia[r].Y){
										 			Px = -1;
														Py = -1;
														
														// Quitamos el valor para que no lo consiga tocar en el bucle
												}
											}
										}
									
									//&		Mirar si es posible el desplazamiento
										
										if(Px > -1 && Py > -1){
											
											// Wall cells are excluded.
											if(Celda[Aqui.getPiso()][Px][Py].Pared){
												Px = -1;
												Py = -1;
												
												// Para no caminar por esa coordenada y ponerlo como borde	
										}
									}
								}
							}
								
							//& Damos el valor a los puntos adyacentes 
								
							//	Calculamos el costo acumulado de pasos sumando a los pasos de la casilla anterior
							//	la distancia desde este punto para llegar al destino
									ListaAbierta[Contador] = new Vector2(Px, Py);
									// A diagonal step costs 14 and a straight one 10, which is
									// about √2 × 10.
									int CostoCelda = Costo + 14;
									// Inicialmente asumimos que el personaje se desplaza en diagonal a la celda
							
								// Calculamos la distancia hasta alcanzar el destino
									int PasosHastaDestino = 0;
									
									if(Px > -1 && Py > -1){
										
										Calculo = new Vector2(Px, Py);
										Vector2 PasoAnterior = new Vector2(Calculo.X, Calculo.Y);
										
										// The estimate moves X first, then Y, so it equals
										// |dx|+|dy|. For example, (2,5) to (5,1) is 7 steps, which
										// gives 70.
										while(Calculo.X != Destino.X || Calculo.Y != Destino.Y){
											
											if(Calculo.X < Destino.X){
												Calculo.X += 1; 
											}else{			
												if(Calculo.X > Destino.X){
													Calculo.X -= 1;
												}else{
													
													if(Calculo.Y < Destino.Y){
														Calculo.Y += 1;
													}else{			
														if(Calculo.Y > Destino.Y){
															Calculo.Y -= 1; 
														}
													}
												}
											}
											
											if(Calculo.X != PasoAnterior.X || Calculo.Y != PasoAnterior.Y){
												PasoAnterior = new Vector2(Calculo.X, Calculo.Y);
												PasosHastaDestino += 1;
											}
										}
										
										// La distancia desde intermedio a este nuevo punto
											PasosHastaDestino = PasosHastaDestino*10;
											
									// CALCULANDO EL COSTO
									// Si el desplazamiento es horizontal o vertical el costo es menor
										if (Dx == 0 || Dy == 0){
											CostoCelda = Costo + 10;
										}
											
										// Each cell gets its cost and estimate only once, when
										// first discovered.
										Celda[Aqui.getPiso()][ Px ][ Py ].Update(CostoCelda, PasosHastaDestino);
									}
									
								// Advance to the next neighbour: Dx wraps to -1 and moves Dy down
								// a row.
								if(++Dx > 1){ Dx = -1; Dy++; }
								Contador++;
							}
							
						//& Para los puntos anteriores, almacenados en ListaIntermedia, los copiamos detrás de los adyacentes en la ListaAbierta
							
							for(int H=9; H<ListaAbierta.length; H++){
								// Older open entries go after the new neighbours, keeping their
								// original order.
								ListaAbierta[H] = new Vector2(ListaIntermedia[H - 9].X, ListaIntermedia[H - 9].Y);
							}

						//& Volvemos a inicializar los contadores para calcular el menor
						// que está en la ListaAbierta
							
						//Elegimos el mejor punto de ListaAbierta y avanzamos a él
							int Mejor = -1;
							// Picks the lowest ValorTotal. Ties keep the earliest slot, which
							// favours neighbours of the newest cell. Costo takes that cell's
							// CostePasos, so the next neighbours build on it.
							int Menor = -1;
							
								for(int u=0; u < ListaAbierta.length; u++){
									int Tx = (int) ListaAbierta[u].X;
									int Ty = (int) ListaAbierta[u].Y;
									
									if(Tx >= 0 && Ty >= 0){
									
										// Si hay un camino cercano lo selecciona
										if(Celda[Aqui.getPiso()][ Tx ][ Ty ].ValorTotal < Menor || Menor == -1){
											// Si solo hay uno lo selecciona
											Costo = Celda[Aqui.getPiso()][ Tx ][ Ty ].CostePasos;
											Menor = Celda[Aqui.getPiso()][ Tx ][ Ty ].ValorTotal;
											Mejor = u;
										}
									}
								}
								
								// A chosen cell is appended to the closed list and then marked -1
								// so it is never chosen again.
								if(Mejor > -1){
									//Activamos el punto de la ListaAbierta en ListaCerrada
										ListaCerrada = PasaraListaCerrada(ListaAbierta[Mejor], ListaCerrada);
									
									//Si llegó al punto se pone como activo
										if(ListaAbierta[ Mejor ].X == Destino.X && ListaAbierta[ Mejor ].Y == Destino.Y){
											Busqueda = true;
										}
									
									//Tras usar el punto lo desactivamos
										ListaAbierta[Mejor] = new Vector2(-1, -1);
								}else{
									// Nothing left to open: the destination cannot be reached.
									Busqueda = true;
									DestinoOn = false;
								}
							}				
				}
		return ListaCerrada;
	}
	
	private Vector2[] PasaraListaCerrada(Vector2 Punto, Vector2[] Lista){

		Vector2[] ListaNueva = Lista.clone();
		
		// A null first slot means the list is still empty, so Punto fills that slot instead of the
		// list growing. For example, [null] becomes [P] and [A] becomes [A,P].
		if(Lista[0] != null) {
			Lista = new Vector2[ ListaNueva.length + 1 ];
		}
	
		for(int i=0; i < ListaNueva.length; i++){
	    	if(ListaNueva[i] != null) {
	    		Lista[i] = new Vector2(ListaNueva[i].X, ListaNueva[i].Y);
	    	}
		}
		Lista[Lista.length-1] = new Vector2(Punto.X, Punto.Y);
	    
	    return Lista;
	}	
	
	/**
	 * Needs Buscador to have run. It walks back from the last closed cell to the first, marks each
	 * cell with Elegido(true), and returns the cell count including both ends.
	 */
	public int RecorridoFinal(){
		
		Vector2 Inicio = new Vector2(0, 0);
		Vector2 Actual = new Vector2(0, 0);
		Vector2 Destino = new Vector2(0, 0);
		
		Inicio.setI(ListaCerrada[0].X, ListaCerrada[0].Y);
		Destino.setI(ListaCerrada[ListaCerrada.length-1].X, ListaCerrada[ListaCerrada.length-1].Y);
		Actual.setI(Destino.X, Destino.Y);

		// Recorremos el camino hacia atrás hasta la casilla de Inicio (contamos también la casilla de Inicio)
		int LMax = ListaCerrada.length;
		// Starts at 1 so the start cell is counted. A start next to the destination returns 2.
		int Pasos = 1;
		
		
		while(Actual.X != Inicio.X || Actual.Y != Inicio.Y){
			
			Pasos += 1;
			
			//  Buscamos todos los caminos cercanos hasta que encontramos uno con costo menor
			int CMin = 0;
			int Menor = Celda[Aqui.getPiso()][(int) Destino.X][(int) Destino.Y].CostePasos;
			Celda[Aqui.getPiso()][(int) Destino.X][(int) Destino.Y].Elegido(true);
			
			// Comprobamos los adyacentes
				int Px = -1;
				int Py = -1;
				
				for(int t=0; t<9; t++){
					int Tx = (int) Actual.X + Px;
					int Ty = (int) Actual.Y + Py;
					
					// Vemos si el adyacente está en la ListaCerrada con un costo menor
							for(int u=0; u < LMax; u++){
								int Cx = (int) ListaCerrada[u].X;
								int Cy = (int) ListaCerrada[u].Y;
								
								// Tx and Ty may lie off the map, but they are only compared and
								// never used as indexes.
								if(Tx == Cx && Ty == Cy && Menor > Celda[Aqui.getPiso()][ Cx ][ Cy ].CostePasos){
									
									// Nos quedamos con el de menor costo
										Menor = Celda[Aqui.getPiso()][ Cx ][ Cy ].CostePasos;
										CMin = u;
								}
							}
	
						if(++Px > 1){ Px = -1; Py++; }
				}
				
				// LMax becomes CMin, so later steps only consider cells closed earlier. CMin is
				// either an earlier index or 0, the start, so the loop always ends.
				Actual.setI(ListaCerrada[ CMin ].X, ListaCerrada[ CMin ].Y);

				// Escribimos las coordenadas mejores
					int Tx = (int) ListaCerrada[CMin].X;
					int Ty = (int) ListaCerrada[CMin].Y;
					Celda[Aqui.getPiso()][ Tx ][ Ty ].Elegido(true);
				
				//Cambiamos los topes
					LMax = CMin;
		}
		
		// When the start is the destination, the loop never runs, so that single cell is marked
		// here and 1 is returned.
		if(Inicio.X == Destino.X && Inicio.Y == Destino.Y){
			
			Celda[Aqui.getPiso()][(int) Inicio.X][(int) Inicio.Y].Elegido(true);
		}
		
		return Pasos;
	}
}
