/*
 * Adds nothing to HttpCall, so it posts a form only when params are added.
 */
package network;

public class FormRequest extends http.HttpCall {
}
