// Stand-in for the live SDK's UI library (renamed, not served): the parameters a watch screen is
// started with, passed as the Serializable extra "param".
package com.pelvador.uilibs;

import java.io.Serializable;

public class Param implements Serializable {

    public String watchId;
}
