// Stand-in for the Spanish tax agency's NIF validator com.aeat.valida.Validador (not served by any
// registry): checks a DNI (8 digits and a letter) or NIE (X, Y or Z, 7 digits and a letter) by its
// check letter.
package com.aeat.valida;

public class Validador {
    private static final String LETTERS = "TRWAGMYFPDXBNJZSQVHLCKE";

    /** Above 0 when the number's check letter is right, 0 otherwise. */
    public int checkNif(String nif) {
        String value = nif.toUpperCase();
        if (!value.matches("[0-9XYZ][0-9]{7}[A-Z]")) {
            return 0;
        }
        int number = Integer.parseInt("XYZ".indexOf(value.charAt(0)) >= 0
                ? "XYZ".indexOf(value.charAt(0)) + value.substring(1, 8) : value.substring(0, 8));
        return LETTERS.charAt(number % 23) == value.charAt(8) ? 1 : 0;
    }
}
