/*
 * Domain-layer class referencing a data Repository and presentation Screen, both nullable.
 */
package com.example.app.domain

import com.example.app.data.Repository
import com.example.app.presentation.Screen

class User(val screen: Screen?, val repository: Repository?)
