/*
 * Adds nothing to HttpCall, so it posts a form only when params are added.
 */
package http;

public class FormRequest extends HttpCall {
}
