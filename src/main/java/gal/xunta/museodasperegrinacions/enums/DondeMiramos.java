/*
 * Lists eight compass headings: four cardinal points and four intermediate ones.
 */
package gal.xunta.museodasperegrinacions.enums;

public enum DondeMiramos {
	Norte,
	NorEste,
	NorOeste,
	Sur,
	SurEste,
	SurOeste,
	Este,
	Oeste
}
