// Stand-in for the com.ai.abc framework's AbstractEntity, which no registry serves: the JPA superclass of the entities.
package com.ai.abc.jpa.model;

import java.io.Serializable;

import javax.persistence.MappedSuperclass;

@MappedSuperclass
public abstract class AbstractEntity implements Serializable {
	private static final long serialVersionUID = 1L;
}
