/*
 * Unchecked exception carrying its text in a public message field.
 */
package com.bravaria.gulltour.app.error;

public class TourException extends RuntimeException {

    public String message;

    public TourException(String message) {
        this.message = message;
    }


}
