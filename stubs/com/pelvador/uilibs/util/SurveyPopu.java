// Stand-in for the live SDK's UI library (renamed, not served): the type of the survey popup
// that LiveDetailsActivity holds a field of and never creates.
package com.pelvador.uilibs.util;

public class SurveyPopu {
}
