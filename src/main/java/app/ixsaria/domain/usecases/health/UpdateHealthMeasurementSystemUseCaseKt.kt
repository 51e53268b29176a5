package app.ixsaria.domain.usecases.health
